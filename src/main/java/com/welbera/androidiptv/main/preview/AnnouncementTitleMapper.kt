package com.welbera.androidiptv.main.preview

import com.welbera.dataprovider.models.Announcement

object AnnouncementTitleMapper: (Announcement) -> String {
    /**
     * The title is taken from the expiration field as it stands.
     */
    override fun invoke(item: Announcement): String =  item.expiration
}

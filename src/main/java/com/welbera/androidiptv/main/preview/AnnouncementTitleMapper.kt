package com.welbera.androidiptv.main.preview

import com.welbera.dataprovider.models.Announcement

object AnnouncementTitleMapper: (Announcement) -> String {
    /**
     * The title is the announcement's text.
     */
    override fun invoke(item: Announcement): String =  item.announcement
}

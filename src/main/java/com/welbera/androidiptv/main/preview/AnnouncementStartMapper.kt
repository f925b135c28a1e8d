/*
 * Turns an announcement's disappear value, read as minutes, into a Duration; for example 3 becomes
 * a 3-minute Duration.
 */
package com.welbera.androidiptv.main.preview

import com.welbera.dataprovider.models.Announcement
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object AnnouncementStartMapper: (Announcement) -> Duration {
    override fun invoke(item: Announcement): Duration =
        item.disappear.toDuration(DurationUnit.MINUTES)
}

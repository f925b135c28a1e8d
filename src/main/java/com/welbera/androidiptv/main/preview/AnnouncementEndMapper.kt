/*
 * Turns an announcement's displayInterval, read as a count of minutes, into a Duration; for
 * example 5 becomes 5 minutes.
 */
package com.welbera.androidiptv.main.preview

import com.welbera.dataprovider.models.Announcement
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object AnnouncementEndMapper: (Announcement) -> Duration {
    override fun invoke(item: Announcement): Duration =
        item.displayInterval.toDuration(DurationUnit.MINUTES)
}

/*
 * Passes downstream only announcements whose status is true and whose expiration is still ahead of
 * the clock at the moment of emission.
 */
package com.welbera.androidiptv.main.preview

import com.welbera.dataprovider.models.Announcement
import kotlinx.coroutines.flow.FlowCollector

internal class AnnouncementFilteringCollector(
    private val downstream: FlowCollector<Announcement>
) : FlowCollector<Announcement> {
    override suspend fun emit(value: Announcement) {
        // An expiration equal to the current millisecond counts as expired and is dropped.
        if (value.status && value.expiration.time > System.currentTimeMillis()) {
            downstream.emit(value)
        }
    }
}

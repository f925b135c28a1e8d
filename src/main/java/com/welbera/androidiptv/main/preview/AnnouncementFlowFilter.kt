/*
 * Wraps an announcement flow so that each collection runs the upstream through
 * AnnouncementFilteringCollector and drops inactive or expired entries. The upstream is collected
 * again for every collector.
 */
package com.welbera.androidiptv.main.preview

import com.welbera.dataprovider.models.Announcement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AnnouncementFlowFilter(
    private val upstream: Flow<Announcement>
) : Flow<Announcement> {
    override suspend fun collect(collector: FlowCollector<Announcement>) {
        upstream.collect(AnnouncementFilteringCollector(collector))
    }
}

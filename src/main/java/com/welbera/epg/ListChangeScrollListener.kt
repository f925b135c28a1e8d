/*
 * Listener for paged-list swaps: it logs every change and scrolls the viewer back to the origin
 * when the new list is empty.
 */
package com.welbera.epg

import app.session.debugLog
import androidx.paging.PagedList
import com.welbera.dataprovider.models.ChannelResult

internal class ListChangeScrollListener(
    private val viewer: EPGViewer
) : (PagedList<ChannelResult>?, PagedList<ChannelResult>?) -> Unit {
    /**
     * Forwards to onListChanged so the differ and direct callers share one path.
     */
    override fun invoke(
        previousList: PagedList<ChannelResult>?,
        currentList: PagedList<ChannelResult>?
    ) = onListChanged(previousList, currentList)

    fun onListChanged(
        previousList: PagedList<ChannelResult>?,
        currentList: PagedList<ChannelResult>?
    ) {
        debugLog("List Changed")

        // A null current list gives null, not 0, so it leaves the scroll position alone;
        // previousList is never read.
        if (currentList?.size == 0) {
            viewer.scrollTo(0, 0)
        }
    }
}

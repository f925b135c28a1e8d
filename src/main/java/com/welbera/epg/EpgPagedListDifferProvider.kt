/*
 * Function object that builds an AsyncPagedListDiffer per call, feeding the viewer's callback and
 * config, and attaching a ListChangeScrollListener.
 */
package com.welbera.epg

import androidx.paging.AsyncPagedListDiffer
import com.welbera.dataprovider.models.ChannelResult

internal class EpgPagedListDifferProvider(
    private val viewer: EPGViewer
) : () -> AsyncPagedListDiffer<ChannelResult> {
    override fun invoke(): AsyncPagedListDiffer<ChannelResult> {
        // The viewer's listUpdateCallback and differConfig are read when invoke runs, so both must
        // be set before then.
        return AsyncPagedListDiffer<ChannelResult>(viewer.listUpdateCallback, viewer.differConfig).apply {
            addPagedListListener(ListChangeScrollListener(viewer))
        }
    }
}

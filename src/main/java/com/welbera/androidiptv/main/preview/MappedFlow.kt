package com.welbera.androidiptv.main.preview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that maps every emission of [source] to the data needed to open the current
 * channel or program, or to null while no user or server is available.
 */
internal class MappedFlow(
    private val source: Flow<Any?>,
    private val fragment: LivePlayerFragment
) : Flow<LivePlayerFragment.OpenWithData?> {
    /**
     * Cold flow: each collect starts a new collection of source, wrapping the given collector.
     */
    override suspend fun collect(collector: FlowCollector<LivePlayerFragment.OpenWithData?>) {
        source.collect(MappedFlowCollector(collector, fragment))
    }
}

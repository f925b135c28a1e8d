/*
 * Wraps an upstream flow of playback states so that each collection sends its values through
 * FilterNotFlowCollector, which drops PlaybackState.EMPTY.
 */
package com.welbera.androidiptv.main.preview

import Y3.PlaybackController.PlaybackState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilterNotFlow(val upstream: Flow<PlaybackState>) : Flow<PlaybackState> {
  override suspend fun collect(collector: FlowCollector<PlaybackState>) {
    upstream.collect(FilterNotFlowCollector(collector))
  }
}

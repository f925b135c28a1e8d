/*
 * Wraps an upstream flow of playback states so that each collection sends its values through
 * FilterFlow2Collector, which drops PlaybackState.EMPTY.
 */
package com.welbera.androidiptv.main.preview

import Y3.PlaybackController.PlaybackState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilterFlow2(val upstream: Flow<PlaybackState>) : Flow<PlaybackState> {
  override suspend fun collect(collector: FlowCollector<PlaybackState>) {
    upstream.collect(FilterFlow2Collector(collector))
  }
}

/*
 * Forwards each playback state to the downstream collector, except PlaybackState.EMPTY, which is
 * silently skipped.
 */
package com.welbera.androidiptv.main.preview

import Y3.PlaybackController.PlaybackState
import kotlinx.coroutines.flow.FlowCollector

internal class FilterFlow2Collector(val downstream: FlowCollector<PlaybackState>) : FlowCollector<PlaybackState> {
  override suspend fun emit(value: PlaybackState) {
    // The check uses equals, so any state equal to EMPTY is dropped.
    if(value == PlaybackState.EMPTY)
      return
    downstream.emit(value)
  }
}

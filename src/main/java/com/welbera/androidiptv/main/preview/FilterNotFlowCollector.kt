/*
 * Forwards each playback state to the downstream collector, except PlaybackState.EMPTY, which is
 * skipped; every other state passes unchanged.
 */
package com.welbera.androidiptv.main.preview

import Y3.PlaybackController.PlaybackState
import kotlinx.coroutines.flow.FlowCollector

internal class FilterNotFlowCollector(val downstream: FlowCollector<PlaybackState>) : FlowCollector<PlaybackState> {
  override suspend fun emit(value: PlaybackState) {
    if(value == PlaybackState.EMPTY)
      return
    downstream.emit(value)
  }
}

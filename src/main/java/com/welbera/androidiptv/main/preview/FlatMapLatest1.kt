/*
 * Picks the inner flow for one display-mode value and relays all of it to the given collector,
 * suspending until that flow ends or the caller is cancelled.
 */
package com.welbera.androidiptv.main.preview

import A5.asFlow
import Y3.DisplayMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import t5.asChannelFlow

internal class FlatMapLatest1(val fragment: LivePlayerFragment) {
  suspend operator fun invoke(collector: FlowCollector<Any?>, upstreamValue: DisplayMode) {
    // The source is only followed in fullscreen mode; otherwise a single null is emitted
    val flow: Flow<Any?> = if(upstreamValue == DisplayMode.FULLSCREEN)
      // cancellable() checks for cancellation at each emission, so cancelling the collector stops
      // the relay between source values. FullscreenEventFlow then wraps the source before it is
      // turned into a channel flow.
      FullscreenEventFlow(fragment.viewModel.source.asFlow().cancellable()).asChannelFlow()
    else
      flowOf(null)
    // emitAll does not return until the chosen flow completes, so in fullscreen the call lasts as
    // long as the source keeps the flow open.
    collector.emitAll(flow)
  }
}

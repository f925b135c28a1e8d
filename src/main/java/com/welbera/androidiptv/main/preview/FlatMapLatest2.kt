/*
 * Ignores the upstream value and relays every value of the view model's playback state flow until
 * that flow ends or collection is cancelled.
 */
package com.welbera.androidiptv.main.preview

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class FlatMapLatest2(val fragment: LivePlayerFragment) {
  suspend operator fun invoke(collector: FlowCollector<Any?>, upstreamValue: Any?) {
    collector.emitAll(fragment.viewModel.playback.state)
  }
}

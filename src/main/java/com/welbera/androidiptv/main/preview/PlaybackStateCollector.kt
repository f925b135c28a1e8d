/*
 * For each elapsed-time value, reads the current playback controller state and either reports that
 * catch-up is unavailable or applies a catch-up seek. Both of these run on the main thread, while
 * the state is read on the calling thread.
 */
package com.welbera.androidiptv.main.preview

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PlaybackStateCollector(
    private val fragment: LivePlayerFragment
) : suspend (Long) -> Unit {
    override suspend fun invoke(elapsedMillis: Long) {
        val state = fragment.playerViewModel.playbackController.state.value
        when {
            // A set index without a pending catch-up takes priority and wins even when a slot is
            // present. For example, index 3 with catchupPending false shows the unavailable
            // message.
            state.index != -1 && !state.catchupPending -> {
                withContext(Dispatchers.Main) {
                    fragment.showCatchupUnavailable()
                }
            }
            // This branch is reached only when the index is -1 or a catch-up is pending, and a
            // slot exists.
            state.slot != null -> {
                withContext(Dispatchers.Main) {
                    fragment.applyCatchupSeek(elapsedMillis, state.slot)
                }
            }
            else -> Unit
        }
    }
}

/*
 * Forwards each playback state to the fragment's handlePlaybackEvent, switching to the main
 * dispatcher first so the handler can safely touch views.
 */
package com.welbera.androidiptv.main.preview

import player.PlaybackController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlaybackEventCollector(private val fragment: LivePlayerFragment) {
    suspend fun collect(item: PlaybackController.PlaybackState) {
        withContext(Dispatchers.Main) {
            fragment.handlePlaybackEvent(item)
        }
    }
}

/*
 * Sets the fragment's media player volume to each emitted amount, switching to the main dispatcher
 * first.
 */
package com.welbera.androidiptv.main.preview

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VolumeChangeCollector(private val fragment: LivePlayerFragment) {
    suspend fun collect(amount: Float) {
        withContext(Dispatchers.Main) {
            fragment.mediaPlayer.setVolume(amount)
        }
    }
}

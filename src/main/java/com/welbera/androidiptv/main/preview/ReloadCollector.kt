/*
 * On each reload signal, toggles the fragment's playback on the main dispatcher; the Unit carries
 * no data.
 */
package com.welbera.androidiptv.main.preview

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReloadCollector(private val fragment: LivePlayerFragment) {
    suspend fun collect(unit: Unit) {
        withContext(Dispatchers.Main) {
            fragment.togglePlayback()
        }
    }
}

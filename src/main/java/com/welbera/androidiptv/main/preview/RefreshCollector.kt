/*
 * On each refresh signal, reloads the short EPG for the fragment's media player on the main
 * dispatcher; the Unit carries no data.
 */
package com.welbera.androidiptv.main.preview

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import utils.loadShortEPG

class RefreshCollector(private val fragment: LivePlayerFragment) {
    suspend fun collect(unit: Unit) {
        withContext(Dispatchers.Main) {
            fragment.loadShortEPG(fragment.mediaPlayer)
        }
    }
}

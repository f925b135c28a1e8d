/*
 * On each schedule signal, opens the EPG for the fragment's media player, running on the main
 * dispatcher.
 */
package com.welbera.androidiptv.main.preview

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import utils.openEPG

class ScheduleCollector(private val fragment: LivePlayerFragment) {
    suspend fun collect(unit: Unit) {
        withContext(Dispatchers.Main) {
            fragment.openEPG(fragment.mediaPlayer)
        }
    }
}

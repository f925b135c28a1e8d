/*
 * Refreshes the player state, then reads videoState to set which playback speeds the speed menu
 * offers. Unlike the collectors, it does not switch dispatcher, so it runs on the caller's.
 */
package com.welbera.androidiptv.main.preview

import controls.setSpeedMenuVisible
import utils.getSupportedSpeeds

class VideoViewBinder(private val fragment: LivePlayerFragment) {
    suspend fun bind(unit: Unit) {
        fragment.apply {
            playerViewModel.refreshState()
            controlsViewModel.setSpeedMenuVisible(getSupportedSpeeds(playerViewModel.videoState.value))
        }
    }
}

/*
 * Applies player status changes to the LivePlayerFragment's views and controls, after switching to
 * the main dispatcher because it touches views. PLAYING makes the player view focusable, focuses
 * it and restarts the controls timer. PAUSED removes that focus, cancels the timer and hides the
 * controls, then starts the player again if it is not playing. Any other status changes nothing.
 */
package com.welbera.androidiptv.main.preview

import androidx.core.view.isVisible
import controls.resetTimer
import player.PlayerStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import utils.isTv

class LivePlayerStateCollector(private val fragment: LivePlayerFragment) {
    suspend fun collect(state: PlayerStatus) {
        withContext(Dispatchers.Main) {
            when (state) {
                PlayerStatus.PLAYING -> {
                    // The back icon is shown only on non-TV devices.
                    fragment.binding.ivBack.isVisible = !fragment.isTv
                    fragment.binding.playerView.isFocusable = true
                    fragment.binding.playerView.isFocusableInTouchMode = true
                    fragment.binding.playerView.requestFocus()
                    fragment.showControlsIfFullscreen()
                    fragment.controlsViewModel.resetTimer()
                }

                PlayerStatus.PAUSED -> {
                    fragment.binding.ivBack.isVisible = false
                    fragment.binding.playerView.isFocusable = false
                    fragment.binding.playerView.isFocusableInTouchMode = false
                    fragment.controlsViewModel.cancelTimer()
                    fragment.controlsViewModel.hideAllViews()
                    val controlsState = fragment.controlsViewModel.state
                    // Writing back a copy with isSeeking false clears any seek still in progress
                    // once the controls are hidden.
                    controlsState.value = controlsState.value.copy(isSeeking = false)

                    if (!fragment.mediaPlayer.isPlaying()) {
                        fragment.mediaPlayer.play()
                    }
                }
            }

        }
    }
}

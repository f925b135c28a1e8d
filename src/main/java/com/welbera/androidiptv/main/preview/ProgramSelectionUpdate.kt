/*
 * Loads the state's channel into the controls, then selects the slot's program; with no slot, only
 * the channel is loaded.
 */
package com.welbera.androidiptv.main.preview

import playback.PlaybackController

internal class ProgramSelectionUpdate(
    private val fragment: LivePlayerFragment,
    private val state: PlaybackController.PlaybackState
) {
    suspend fun run() {
        fragment.controlsViewModel.loadChannel(state.channelId)

        val program = state.programSlot?.program
            ?: return

        fragment.controlsViewModel.selectProgram(
            program = program
        )
    }
}

/*
 * On the main dispatcher, adds the slot offset to the player position, stores the result in the
 * slot, and reports progress to the controls.
 */
package com.welbera.androidiptv.main.preview

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import playback.PlaybackController
import utils.currentMillis
import utils.isAiring
import utils.startMillis

internal class ProgramPositionUpdate(
    private val fragment: LivePlayerFragment,
    private val state: PlaybackController.PlaybackState
) {
    suspend fun run() {
        withContext(Dispatchers.Main) {
            // States without a program slot are skipped, and progress stays unchanged.
            val slot = state.programSlot ?: return@withContext
            val base = slot.offset
            // Example: a player at 30000 ms with slot offset 600000 gives 630000, which
            // MappedFlowCollector later uses as the catch-up start position.
            val absolute = fragment.mediaPlayer.getPosition() + base
            slot.position = absolute

            val program = slot.program
            val isAiringLive = isAiring(program) && state.isLive

            if (isAiringLive) {
                fragment.controlsViewModel.updateProgress(
                    startEpochMs = startMillis(program),
                    currentEpochMs = currentMillis(program)
                )
            } else {
                fragment.controlsViewModel.updateProgress(
                    startEpochMs = startMillis(program),
                    currentEpochMs = absolute
                )
            }
        }
    }
}

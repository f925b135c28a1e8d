/*
 * Forwards each playback state to a new ProgramPositionUpdate and suspends until the slot position
 * and progress are updated.
 */
package com.welbera.androidiptv.main.preview

import playback.PlaybackController

internal class ProgramPositionCollector(
    private val fragment: LivePlayerFragment
) {
    suspend operator fun invoke(
        state: PlaybackController.PlaybackState
    ) {
        ProgramPositionUpdate(
            fragment = fragment,
            state = state
        ).run()
    }
}

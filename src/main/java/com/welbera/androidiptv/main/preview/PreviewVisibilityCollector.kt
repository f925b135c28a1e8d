package com.welbera.androidiptv.main.preview

import player.PreviewMode

internal class PreviewVisibilityCollector(
    private val fragment: LivePlayerFragment
) {
    /**
     * Each preview mode emission gets its own PreviewVisibilityUpdate.
     */
    suspend operator fun invoke(
        mode: PreviewMode
    ) {
        PreviewVisibilityUpdate(
            fragment = fragment,
            mode = mode
        ).run()
    }
}

/*
 * Forwards each received aspect ratio to a new AspectRatioUpdate and suspends until that update
 * has run.
 */
package com.welbera.androidiptv.main.preview

import dev.cydalor.onplayer.core.VideoView

internal class AspectRatioCollector(
    private val fragment: LivePlayerFragment
) {
    suspend operator fun invoke(
        aspectRatio: VideoView.AspectRatio
    ) {
        AspectRatioUpdate(
            fragment = fragment,
            aspectRatio = aspectRatio
        ).run()
    }
}

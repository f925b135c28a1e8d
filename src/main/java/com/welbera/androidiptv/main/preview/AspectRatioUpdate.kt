/*
 * Sets the fragment's preview aspect ratio, switching to the main dispatcher first because Android
 * views may only be changed on the UI thread.
 */
package com.welbera.androidiptv.main.preview

import dev.cydalor.onplayer.core.VideoView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AspectRatioUpdate(
    private val fragment: LivePlayerFragment,
    private val aspectRatio: VideoView.AspectRatio
) {
    suspend fun run() {
        withContext(Dispatchers.Main) {
            fragment.binding.preview.setAspectRatio(aspectRatio)
        }
    }
}

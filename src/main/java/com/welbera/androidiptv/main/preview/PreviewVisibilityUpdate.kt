/*
 * Shows exactly one of two views per preview mode: SMALL hides the preview and shows the
 * animation, and FULL does the reverse.
 */
package com.welbera.androidiptv.main.preview

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import player.PreviewMode

internal class PreviewVisibilityUpdate(
    private val fragment: LivePlayerFragment,
    private val mode: PreviewMode
) {
    suspend fun run() {
        withContext(Dispatchers.Main) {
            // Each branch sets both views, so no visibility left over from the previous mode
            // remains.
            when (mode) {
                PreviewMode.SMALL -> {
                    fragment.binding.preview.visibility = View.GONE
                    fragment.binding.animation.visibility = View.VISIBLE
                }
                PreviewMode.FULL -> {
                    fragment.binding.preview.visibility = View.VISIBLE
                    fragment.binding.animation.visibility = View.GONE
                }
            }
        }
    }
}

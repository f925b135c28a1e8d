/*
 * On the main dispatcher, posts a PreviewRunnable to the UI thread only when the media player is
 * playing, the flag is true and fragment.w() returns true.
 */
package com.welbera.androidiptv.main.preview

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PreviewRefreshUpdate(
    private val fragment: LivePlayerFragment,
    private val visible: Boolean
) {
    suspend fun run() {
        withContext(Dispatchers.Main) {
            if (fragment.mediaPlayer.isPlaying() && visible && fragment.w()) {
                fragment.U().runOnUiThread(
                    PreviewRunnable(fragment)
                )
            }
        }
    }
}

/*
 * Hands the view model's shared item list and one chosen item's name, URL, position and resume
 * flag to an external player on the main thread. It also stops in-app playback through the state's
 * controller when one is present.
 */
package com.welbera.androidiptv.main.preview

import androidx.fragment.app.activityViewModels
import com.welbera.androidiptv.R
import com.welbera.dataprovider.models.PlayerItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import player.PlaybackController
import utils.AppLauncher

class LivePlayerFragment : BaseFragment(R.layout.fragment_live_player) {

    private val playerViewModel: PlayerViewModel by activityViewModels()

    /**
     * Carries the values that playItem forwards unchanged to the external player launch.
     */
    data class OpenWithData(
        val id: String,
        val name: String,
        val url: String,
        val position: Long,
        val resume: Boolean
    )

    private fun stopPlayback(state: PlaybackController.PlaybackState) {
        // Does nothing when the state holds no controller.
        state.controller?.stop()
    }

    private suspend fun playItem(item: OpenWithData) {
        // Runs the launch on the main thread so that callers on any dispatcher can use playItem.
        withContext(Dispatchers.Main) {
            val list = playerViewModel.lister
            // The list is cast, not copied, so lister must already be an ArrayList at runtime or
            // this throws ClassCastException.
            AppLauncher.playWithExternalPlayer(
                this@LivePlayerFragment,
                playerLauncher,
                list as ArrayList<PlayerItem>,
                item.name,
                item.url,
                item.position,
                item.resume
            )
        }
    }
}

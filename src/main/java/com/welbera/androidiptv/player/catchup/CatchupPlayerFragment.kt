/*
 * Plays a catch-up recording through the base player. On view creation the catchup from the
 * navigation args is stored in the view model and its title is shown, and a delayed coroutine then
 * calls startPlayback. startPlayback builds the URL from that catchup, the view model's user and
 * server and the channel arg, and seeks to the saved position. onResume calls it again only when
 * the view model reports it is playing.
 */
package com.welbera.androidiptv.player.catchup

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.core.getFragmentComponent
import app.player.BasePlayerFragment
import app.session.buildCatchupUrl
import catchup.CatchupPlayerFragmentArgs
import catchup.CatchupPlayerViewModel
import com.bravoqd.qd.R
import player.PlaybackBuilder
import java.util.concurrent.TimeUnit

class CatchupPlayerFragment : BasePlayerFragment() {

    private val viewModel: CatchupPlayerViewModel by viewModels {
        factory
    }
    private val args: CatchupPlayerFragmentArgs by navArgs()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getFragmentComponent().catchupComponentFactory().create().inject(this)
    }

    private fun startPlayback() {
        val settings = playbackState
        // Returns without preparing anything when the user or server is missing, so nothing plays
        // until a later call finds both set.
        if (settings.user == null || settings.server == null) return
        mediaPlayer.prepare(PlaybackBuilder().apply {
            url(playbackState.catchup.buildCatchupUrl(
                settings.user!!,
                settings.server!!,
                args.channel
            ))
            bufferMs(TimeUnit.SECONDS.toMillis(3))
            autoPlay(true)
            userAgent(getString(R.string.app_name))
        })
        // Seeks right after prepare so playback continues from the view model's stored position
        // instead of the start.
        mediaPlayer.seekTo(settings.position)
    }

    override fun onResume() {
        super.onResume()
        // A null or false isPlaying both skip the restart.
        if (playbackState.isPlaying.value != true) return
        startPlayback()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stored before the delayed start because startPlayback reads the catchup from
        // playbackState, not from args.
        playbackState.catchup = args.catchup

        controller.title = playbackState.catchup.title

        // Playback starts three seconds after view creation, unless the view is gone by then.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(3000)
            startPlayback()
        }
    }

    /**
     * The base class and this fragment read the same view model.
     */
    override val playbackState: CatchupPlayerViewModel get() = viewModel
}

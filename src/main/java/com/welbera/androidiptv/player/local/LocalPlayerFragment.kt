package com.welbera.androidiptv.player.local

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
import com.bravoqd.qd.R
import local.LocalPlayerFragmentArgs
import local.LocalPlayerViewModel
import player.PlaybackBuilder
import java.util.concurrent.TimeUnit

/**
 * Plays a local item whose stored path is used directly as the media URL.
 */
class LocalPlayerFragment : BasePlayerFragment() {

    private val viewModel: LocalPlayerViewModel by viewModels {
        factory
    }
    private val args: LocalPlayerFragmentArgs by navArgs()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getFragmentComponent().localComponentFactory().create().inject(this)
    }

    private fun startPlayback() {
        mediaPlayer.prepare(PlaybackBuilder().apply {
            // No URL is built here, so no user or server check is needed before init.
            url(playbackState.path)
            bufferMs(TimeUnit.SECONDS.toMillis(3))
            autoPlay(true)
            userAgent(getString(R.string.app_name))
        })
        // Restores the saved position immediately after init.
        mediaPlayer.seekTo(playbackState.position)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playbackState.path = args.path

        // Starts one second after view creation, after the path has been stored, unless the
        // view is gone by then.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(1000)
            startPlayback()
        }
    }

    override val playbackState: LocalPlayerViewModel get() = viewModel
}

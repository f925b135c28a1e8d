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
import local.LocalSettings
import player.PlaybackBuilder
import java.util.concurrent.TimeUnit

/**
 * Plays a local item whose stored catchup value is used directly as the media URL.
 */
class LocalPlayerFragment : BasePlayerFragment() {

    private val viewModel: LocalSettings by viewModels {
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
            url(playbackState.catchup)
            bufferMs(TimeUnit.SECONDS.toMillis(3))
            autoPlay(true)
            label(getString(R.string.app_name))
        })
        // Restores the saved position immediately after init.
        mediaPlayer.seekTo(playbackState.position)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playbackState.catchup = args.path

        // Starts one second after view creation, after setCatchup has stored the URL, unless the
        // view is gone by then.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(1000)
            startPlayback()
        }
    }

    override val playbackState: LocalSettings get() = viewModel
}

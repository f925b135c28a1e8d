package com.welbera.androidiptv.player.local

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.postDelayed
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.core.getFragmentComponent
import app.player.BasePlayerFragment
import com.bravoqd.qd.R
import local.LocalPlayerFragmentArgs
import local.LocalSettings
import media.MediaConfig
import java.util.concurrent.TimeUnit

/**
 * Plays a local item whose stored catchup value is used directly as the media URL.
 */
class LocalPlayerFragment : BasePlayerFragment() {

    private val viewModel: LocalSettings by viewModels {
        getFactory()
    }
    private val args: LocalPlayerFragmentArgs by navArgs()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getFragmentComponent().localComponentFactory().create().inject(this)
    }

    private fun startPlayback() {
        mediaPlayer.init(MediaConfig().apply {
            // No URL is built here, so no user or server check is needed before init.
            url = playbackState.catchup
            isHardwareAccelerated = false
            clearCacheMillis = TimeUnit.SECONDS.toMillis(3)
            autoPlay = true
            checkLiveMillis = TimeUnit.SECONDS.toMillis(4)
            catchupEnabled = true
            liveEnabled = true
            userAgent = getString(R.string.app_name)
        })
        // Restores the saved position immediately after init.
        mediaPlayer.seek(playbackState.position)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playbackState.setCatchup(args.catchup)

        // Starts one second after view creation, after setCatchup has stored the URL.
        view.postDelayed(1000) {
            startPlayback()
        }
    }

    override fun getPlaybackState(): LocalSettings = viewModel
}

package com.welbera.androidiptv.player.series

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import di.getFragmentComponent
import app.player.BasePlayerFragment
import utils.buildEpisodeUrl
import utils.debugLog
import com.bravoqd.qd.R
import series.SeriesArgs
import series.SeriesViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import videoplayer.MediaPlayer
import videoplayer.PlayerConfig

class SeriesPlayerFragment : BasePlayerFragment() {

    private val viewModel by viewModels<SeriesViewModel>(factoryProducer = {
        factory
    })

    override val playbackState: SeriesViewModel
        get() = viewModel

    private var timer: Timer? = null

    private val args by navArgs<SeriesArgs>()

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the progress timer so it stops posting saves once the view is gone.
        timer?.cancel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getFragmentComponent().playerComponent().create().inject(this)
    }

    override fun onResume() {
        super.onResume()
        // Skips replay until the view model reports ready; the first start comes from the delayed
        // launch in onViewCreated.
        if (playbackState.getReady().value != true) {
            return
        }

        if (playbackState.getCurrentEpisode() != null) {
            playCurrentEpisode()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        playbackState.setSeason(args.season)
        playbackState.setIndex(args.episodeIndex)

        startProgressTimer()

        lifecycleScope.launch {
            // Playback waits 3000 ms after view creation; this coroutine is tied to the fragment
            // lifecycle and is cancelled with it.
            delay(3000L)
            withContext(Dispatchers.Main) {
                // Restore the saved position of the episode before starting playback
                if (args.resume)
                    playbackState.setPosition(playbackState.getCurrentEpisode()?.position ?: 0L)
                playCurrentEpisode()
            }
        }
    }

    private fun playCurrentEpisode() {
        val episode = playbackState.getCurrentEpisode() ?: return
        val user = playbackState.getUser() ?: return
        val server = playbackState.getServer() ?: return

        controller.setTitle(episode.title)

        mediaPlayer.load(PlayerConfig().apply {
            setUrl(episode.buildEpisodeUrl(user, server))
            setAutoPlay(false)
            setTimeout(3000L)
            setShowControls(true)
            setHideDelay(4000L)
            setLoop(true)
            setFullscreen(true)
            setTitle(getString(R.string.app_name))
        })

        mediaPlayer.setListener(object : MediaPlayer.Listener {
            override fun onEvent(code: Int, extra: Int) {
                // 1005: playback of the episode has finished
                if (code == 1005) {
                    debugLog("Episode Completed")
                    if (playbackState.hasNextEpisode()) {
                        playbackState.setPosition(0L)
                        // Position is reset before the index advances, so the next episode starts
                        // at 0 instead of the finished episode's last position.
                        playbackState.setIndex(playbackState.getIndex() + 1)
                        playCurrentEpisode()
                    }
                }
            }
        })

        // Seeks to the position held in the view model, which is the resumed position on first
        // play, 0 after auto-advance, or whatever was stored earlier when returning in onResume.
        mediaPlayer.seekTo(playbackState.getPosition())
    }

    private fun startProgressTimer() {
        timer?.cancel()
        // Any earlier timer is cancelled first so only one saver runs.
        timer = Timer(false)
        timer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                view?.post {
                    if (mediaPlayer.isPlaying) {
                        playbackState.saveProgress(
                            position = mediaPlayer.currentPosition(),
                            status = if (mediaPlayer.length - mediaPlayer.currentPosition() > TimeUnit.MINUTES.toMillis(2)) "watching" else "watched"
                        )
                    }
                }
            }
        }, 0L, 5000L)
    }
}

/*
 * Plays a list of series episodes passed in through navigation arguments and moves to the next
 * episode when one finishes. The view model holds the episode list, current index, position, user,
 * server and playing flag, and this fragment reads and updates them. Once the view exists, a
 * five-second timer starts reporting progress and a delayed coroutine starts the first playback.
 */
package com.welbera.androidiptv.player.series

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.core.getFragmentComponent
import app.player.BasePlayerFragment
import app.session.buildEpisodeUrl
import app.session.debugLog
import com.bravoqd.qd.R
import player.series.SeriesPlayerArgs
import player.series.SeriesPlayerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import app.player3.MediaPlayer
import player.PlaybackBuilder

class SeriesPlayerFragment : BasePlayerFragment() {

    /**
     * The first access is in onViewCreated, which comes after the injection in onAttach.
     */
    private val viewModel by viewModels<SeriesPlayerViewModel>(factoryProducer = {
        factory
    })

    override val playbackState: SeriesPlayerViewModel
        get() = viewModel

    private var timer: Timer? = null

    private val args by navArgs<SeriesPlayerArgs>()

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the repeating task once the view is gone.
        timer?.cancel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getFragmentComponent().seriesPlayerComponentFactory().create().inject(this)
    }

    override fun onResume() {
        super.onResume()
        // Playback is restarted here only when the view model's playing flag is true.
        if (playbackState.isPlaying.value != true) {
            return
        }

        if (playbackState.currentEpisode != null) {
            playCurrentEpisode()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        playbackState.episodes = args.episodes
        playbackState.index = args.index

        startProgressTimer()

        lifecycleScope.launch {
            // The arguments are copied into the view model before this three-second wait, so the
            // current episode is known when it ends.
            delay(3000L)
            withContext(Dispatchers.Main) {
                // Restore the saved position of the episode before starting playback
                if (args.resume)
                    // Without the resume argument, whatever position the view model already holds
                    // is kept.
                    playbackState.position = playbackState.currentEpisode?.position ?: 0L
                playCurrentEpisode()
            }
        }
    }

    private fun playCurrentEpisode() {
        // If the episode, user or server is missing, nothing is played.
        val episode = playbackState.currentEpisode ?: return
        val user = playbackState.user ?: return
        val server = playbackState.server ?: return

        controller.title = episode.title

        mediaPlayer.prepare(PlaybackBuilder().apply {
            url(episode.buildEpisodeUrl(user, server))
            autoPlay(true)
            bufferMs(3000L)
            userAgent(getString(R.string.app_name))
        })

        // This runs on every call, after prepare, so each episode sets its own listener.
        mediaPlayer.setListener(object : MediaPlayer.Listener {
            override fun onEvent(code: Int, extra: Int) {
                // Playback of the episode has finished
                if (code == MediaPlayer.EVENT_COMPLETED) {
                    debugLog("Episode Completed")
                    // On the last episode, completion does nothing further.
                    if (playbackState.hasNextEpisode()) {
                        // The next episode starts from zero because the seek below uses this
                        // position.
                        playbackState.position = 0L
                        playbackState.index += 1
                        playCurrentEpisode()
                    }
                }
            }
        })

        mediaPlayer.seekTo(playbackState.position)
    }

    private fun startProgressTimer() {
        timer?.cancel()
        timer = Timer(false)
        timer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                view?.post {
                    if (mediaPlayer.isPlaying()) {
                        // With a 45-minute length at 44 minutes, one minute remains, which is
                        // within two, so the status is "watched". A length of zero or less always
                        // gives "watching".
                        playbackState.updateSeriesStatus(
                            currentPosition = mediaPlayer.currentPositionMs,
                            status = if (mediaPlayer.length <= 0 || mediaPlayer.length - mediaPlayer.currentPositionMs > TimeUnit.MINUTES.toMillis(2)) "watching" else "watched"
                        )
                    }
                }
            }
        }, 0L, 5000L)
    }
}

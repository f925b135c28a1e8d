/*
 * Plays a movie whose data the view model loads from the navigation args. Playback starts from
 * whichever of two observers fires second: movieResult arriving while isPlaying is already true,
 * or isPlaying turning true once a result exists. With args.resume the movie's stored position
 * seeds the view model position before startMovie seeks to it. A timer reports the position and a
 * watching or watched status every five seconds until onDestroyView cancels it, and the loaded
 * movie info supplies the controller title.
 */
package com.welbera.androidiptv.player.movies

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.core.getFragmentComponent
import app.player.BasePlayerFragment
import app.player.movies.MoviePlayerFragmentArgs
import app.player.movies.MoviePlayerViewModel
import app.session.debugLog
import com.bravoqd.qd.R
import com.welbera.dataprovider.models.Movie
import player.PlaybackBuilder
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class MoviePlayerFragment : BasePlayerFragment() {

    private val viewModel: MoviePlayerViewModel by viewModels {
        factory
    }
    private val args: MoviePlayerFragmentArgs by navArgs()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getFragmentComponent().movieComponentFactory().create().inject(this)
    }

    private fun startMovie(movie: Movie) {
        val settings = playbackState
        // Returns without preparing anything when the user or server is missing.
        if (settings.user == null || settings.server == null) return
        mediaPlayer.prepare(PlaybackBuilder().apply {
            url(movie.buildMovieUrl(settings.user!!, settings.server!!))
            bufferMs(TimeUnit.SECONDS.toMillis(3))
            autoPlay(true)
            userAgent(getString(R.string.app_name))
        })
        mediaPlayer.seekTo(settings.position)
        // The loaded info reaches the title through the movieInfo observer below.
        viewModel.loadMovieInfo(movie.streamId)
    }

    /**
     * Null until the first start, and kept so it can be cancelled on restart and in onDestroyView.
     */
    private var progressTimer: Timer? = null

    private fun startProgressTimer() {
        // Cancelling any earlier timer first keeps a single timer running per fragment.
        progressTimer?.cancel()
        progressTimer = Timer().apply {
            // The first run is immediate (delay 0), then one run every 5000 ms.
            scheduleAtFixedRate(object: TimerTask() {
                override fun run() {
                    // run executes on the timer's thread; posting moves the player read and status
                    // update onto the view's thread, and the tick is dropped when there is no
                    // view.
                    view?.post {
                        // With a 90-minute length, a position of 80 minutes leaves 10 minutes,
                        // more than 2, so "watching"; at 89 minutes 1 minute remains, so
                        // "watched".
                        viewModel.updateMovieStatus(
                            mediaPlayer.currentPositionMs,
                            // Before the media has loaded its length is 0: it is still being watched.
                            if (mediaPlayer.length <= 0 || mediaPlayer.length - mediaPlayer.currentPositionMs > TimeUnit.MINUTES.toMillis(2)) "watching"
                            else "watched"
                        )
                    }
                }
            }, 0, 5000)
        }
    }

    override fun onResume() {
        super.onResume()
        // Any non-null isPlaying, true or false, skips the restart; only a still-null value starts
        // the loaded movie.
        if (playbackState.isPlaying.value != null) return
        viewModel.movieResult.value?.let {
            startMovie(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startProgressTimer()

        viewModel.movieResult.observe(viewLifecycleOwner) { result ->
            debugLog("MovieResult returned")
            if (playbackState.isPlaying.value == true && result != null) {
                if (args.resume) {
                    // A movie with no stored position starts at 0.
                    viewModel.position = result.position ?: 0
                }
                startMovie(result)
            }
        }
        viewModel.isPlaying.observe(viewLifecycleOwner) { isPlaying ->
            debugLog("Can Play returned")
            if (isPlaying) {
                viewModel.movieResult.value?.let { result ->
                    if (args.resume) {
                        viewModel.position = result.position ?: 0
                    }
                    startMovie(result)
                }
            }
        }
        viewModel.movieInfo.observe(viewLifecycleOwner) { info ->
            controller.title = info?.name
        }

        // Requested only after the observers are registered, so they are in place when the results
        // arrive.
        viewModel.loadMovie(args.movie)
    }

    override val playbackState: MoviePlayerViewModel get() = viewModel

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops ticks that would otherwise keep posting after the view is destroyed.
        progressTimer?.cancel()
    }
}

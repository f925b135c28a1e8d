/*
 * Base fragment for a full-screen player that turns remote and keyboard keys into playback
 * commands and keeps an on-screen progress controller current. Left/right and rewind/fast-forward
 * keys add 5-second steps to a pending offset shown in txtInfo, and a 500 ms timer then applies
 * the total through mediaPlayer.seekBy and hides the text. A separate one-second timer reads
 * position and length, stores the position in playbackState and fills the controller's labels.
 * Both timers hand their UI work to the view's thread through view?.post and are cancelled in
 * onDestroyView, while onPause stops and releases the player.
 */
package app.player

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import app.base.FactoryFragment
import app.core.autoCleared
import app.main.AppViewModel
import app.player3.MediaPlayer
import app.session.currentTimeMillis
import app.session.formatDate
import app.session.formatDuration
import app.session.formatDurationWithSeconds
import app.session.percentage
import app.ui.binding.PlayerBinding
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import ui.playback.PlaybackProgressView
import java.util.Timer
import java.util.TimerTask

abstract class BasePlayerFragment : FactoryFragment() {
    private var binding: PlayerBinding by autoCleared()

    protected val playerViewModel by activityViewModels<AppViewModel> { factory }
    /**
     * Created on first access, which is in onViewCreated, where it is attached to videoView as its
     * controller.
     */
    protected val controller by lazy { PlaybackProgressView(requireContext()) }

    private var updateTimer: Timer? = null

    @Volatile
    private var seekOffset = 0L

    private var seekHideTimer: Timer? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PlayerBinding.inflate(inflater, container, false)
        return binding.root
    }

    @Inject
    lateinit var mediaPlayer: MediaPlayer

    /**
     * Supplied by the subclass; refreshProgress writes the latest playback position into it every
     * second.
     */
    abstract val playbackState: PlayerViewModel

    override fun onPause() {
        super.onPause()
        // The player is stopped and released whenever the fragment is paused, not only when its
        // view is destroyed.
        mediaPlayer.stop()
        mediaPlayer.release(MediaPlayer.PlayerState.RELEASED)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mediaPlayer.setScope(lifecycleScope)
        startUpdateTimer()
        binding.apply {
            videoView.setController(controller)
            mediaPlayer.setVideoController(this.videoView)
            videoView.isFocusable = true
            videoView.isFocusableInTouchMode = true
            // Any emitted value closes the player by navigating up; the value itself is not read.
            playerViewModel.selectedChannelId.observe(viewLifecycleOwner) { pos ->
                findNavController().navigateUp()
            }
            // Handles key presses but always passes them on.
            videoView.setOnKeyListener { v, keyCode, event ->
                Analytics.tag("Player").attach(event)
                // Key-up events return at once; a held key sends repeated ACTION_DOWN events, so
                // each repeat adds another step.
                if (event.action != KeyEvent.ACTION_DOWN) return@setOnKeyListener false
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> {
                        seekBy(5000)
                        binding.txtInfo.apply {
                            visibility = View.VISIBLE
                            text = buildString {
                                val curr = mediaPlayer.currentPositionMs + seekOffset
                                // Example: two right presses from 60 000 ms leave seekOffset at
                                // 10000, shown as "+" with formatDurationWithSeconds(10000), then
                                // the target time 70 000 ms through formatDuration.
                                append((if (seekOffset < 0) "-" else "+") + formatDurationWithSeconds(seekOffset))
                                append(" / ")
                                append(formatDuration(curr))
                            }
                        }
                    }
                    KeyEvent.KEYCODE_MEDIA_REWIND, KeyEvent.KEYCODE_DPAD_LEFT -> {
                        seekBy(-5000)
                        binding.txtInfo.apply {
                            visibility = View.VISIBLE
                            text = buildString {
                                val curr = mediaPlayer.currentPositionMs + seekOffset
                                append((if (seekOffset < 0) "-" else "+") + formatDurationWithSeconds(seekOffset))
                                append(" / ")
                                append(formatDuration(curr))
                            }
                        }
                    }
                    KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                        mediaPlayer.pause()
                    }

                    KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_DPAD_CENTER -> {
                        // A toggle: pauses if playing, otherwise calls play(0), the same argument
                        // KEYCODE_MEDIA_PLAY passes.
                        if (mediaPlayer.isPlaying()) mediaPlayer.pause() else mediaPlayer.play(0)
                    }
                    KeyEvent.KEYCODE_MEDIA_PLAY -> {
                        mediaPlayer.play(0)
                    }
                }
                false
            }
            videoView.requestFocus()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling both timers stops further scheduled posts; a task already running reaches
        // view?.post, which skips the work once view is null.
        seekHideTimer?.cancel()
        updateTimer?.cancel()
    }

    // Accumulates the pending seek; it is applied once no seek key has come for 500 ms.
    private fun seekBy(offsetMs: Long) {
        synchronized(seekOffset) {
            val dur = mediaPlayer.getLength()
            val curr = mediaPlayer.currentPositionMs + seekOffset + offsetMs

            // A step is kept only if the target stays within 0..length; at 3000 ms with no pending
            // offset, a -5000 step gives -2000 and is dropped.
            if (curr in 0..dur) seekOffset += offsetMs
        }

        // Restarting the timer on each call makes the 500 ms count from the latest press.
        seekHideTimer?.cancel()
        seekHideTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() = hideSeekOverlay()
            }, 500)
        }
    }

    /**
     * Called from the timer thread; the seek, hiding txtInfo and clearing seekOffset are posted
     * together, so the offset applied equals the one last shown.
     */
    fun hideSeekOverlay() {
        synchronized(seekOffset) {
            view?.post {
                mediaPlayer.seekBy(seekOffset)
                binding.txtInfo.visibility = View.GONE
                seekOffset = 0
            }
        }
    }

    private fun startUpdateTimer() {
        updateTimer?.cancel()
        // A non-daemon timer whose first refresh runs immediately, then every 1000 ms.
        updateTimer = Timer(false).apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() = refreshProgress()
            }, 0, 1000)
        }
    }

    private fun refreshProgress() {
        view?.post {
            val pos = mediaPlayer.currentPositionMs
            val dur = mediaPlayer.getLength()

            playbackState.position = pos

            controller.apply {
                playingTime = formatDuration(pos)
                totalTime = formatDuration(dur)
                progress = percentage(dur, pos)
                // Wall-clock time, not media time, formatted with the given pattern.
                currentTime = currentTimeMillis().formatDate("EEEEE, hh:mma")
            }
        }
    }

}

/*
 * Plays a live channel in a fragment, driving a MediaPlayer from view models it shares with its
 * parent fragment and the activity. onCreate registers a result launcher, and onViewCreated
 * attaches the player view and wires the flow collectors and click handlers. onResume starts
 * playback once a channel, a category and a non-empty playlist are present, onPause stops it, and
 * onDestroy releases it. mediaPlayer is lateinit, so it must be assigned before the view is
 * created, because every lifecycle step here uses it. Seeking maps a 0–100 progress value onto the
 * current programme's length.
 */
package com.welbera.androidiptv.main.preview

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.welbera.androidiptv.R
import com.welbera.androidiptv.databinding.FragmentLivePlayerBinding
import controls.ControlsViewModel
import dev.cydalor.onplayer.core.MediaPlayer
import epg.EpgViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import playback.ChannelsViewModel
import playback.PlaybackSlot
import player.BasePlayerFragment
import player.PlayerViewModel
import time.durationOf
import time.elapsedOf
import time.formatOffset
import time.formatTime
import time.isPast
import utils.collectIn
import utils.collectLatestOnLifecycle
import utils.collectOnLifecycle
import utils.isTvDevice
import utils.transformWith
import utils.viewBinding

class LivePlayerFragment : BasePlayerFragment() {

    private val binding by viewBinding(FragmentLivePlayerBinding::bind)
    /**
     * These three view models come from the parent fragment, so sibling fragments under that
     * parent see the same playback, channel and controls state. The EPG view model is scoped to
     * the activity.
     */
    private val playerViewModel by viewModels<PlayerViewModel>(ownerProducer = { requireParentFragment() })
    private val channelsViewModel by viewModels<ChannelsViewModel>(ownerProducer = { requireParentFragment() })
    private val controlsViewModel by viewModels<ControlsViewModel>(ownerProducer = { requireParentFragment() })
    private val epgViewModel by activityViewModels<EpgViewModel>()
    /**
     * Registered in onCreate because the Activity Result API requires registration before the
     * fragment reaches STARTED.
     */
    lateinit var pickerLauncher: ActivityResultLauncher<Intent>

    lateinit var mediaPlayer: MediaPlayer


    /**
     * Describes a stream to open by id, name, url and position; resume is true unless a caller
     * passes false.
     */
    data class OpenWithData(
        val id: Int,
        val name: String,
        val url: String,
        val position: Long,
        val resume: Boolean = true
    )



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

        }
    }



    /**
     * A pause stops the player, which onResume plays again; it is released once, with the
     * fragment.
     */
    override fun onPause() {
        super.onPause()

        mediaPlayer.stop()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Release happens once per fragment instance, while onPause only stops, so a paused player
        // can still be restarted from onResume.
        MediaPlayer.release(mediaPlayer)
    }



    companion object {


        /**
         * This lives in the companion object but takes the fragment explicitly, and with(player)
         * gives it access to that fragment's private view models.
         */
        private fun playIfReady(player: LivePlayerFragment) {
            with(player) {

                // The state is read once here, so changes made after this point are not seen by
                // the launched play call.
                val currentPlaybackState = playerViewModel.playbackManager.state.value

                channelsViewModel.selection.run {
                    if (currentChannel() == null || currentCategory() == null)
                        // Because run is inline, this return exits playIfReady itself, not just
                        // the run block.
                        return
                }


                // Wait until the playlist has items
                if (currentPlaybackState.playlist?.items.isNullOrEmpty())
                    // A null playlist also lands here, because the safe call yields null and
                    // isNullOrEmpty treats null as empty.
                    return



                showControlsIfFullscreen()

                lifecycleScope.launch {
                    // Starts from the current item's position, or from 0 when there is no current
                    // item; lifecycleScope cancels the launch if the fragment is destroyed first.
                    mediaPlayer.play(currentPlaybackState.currentItem?.position ?: 0L)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // When the fragment is in the background and cannot resume, it leaves by popping the
        // parent's back stack or, with an empty stack, by navigating up. When it can resume,
        // nothing happens here.
        if (playerViewModel.isInBackground) {
            if (!playerViewModel.canResume()) {
                parentFragmentManager.apply {
                    if (backStackEntryCount > 0) popBackStack() else findNavController().navigateUp()
                }
            }
        } else
            playIfReady(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws UninitializedPropertyAccessException if mediaPlayer was never assigned.
        mediaPlayer.attachView(binding.playerView)


        // Clearing the flag on view creation sends the next onResume to playIfReady.
        playerViewModel.isInBackground = false

        binding.run {
            // On TV devices the back icon is hidden only in FULLSCREEN; in other slots it keeps
            // its layout visibility.
            if (playerViewModel.playbackSlot.value == PlaybackSlot.FULLSCREEN) {
                ivBack.visibility =
                    if (isTvDevice())
                        View.GONE
                    else
                        View.VISIBLE
            }

            ivBack.setOnClickListener {
                findNavController().navigateUp()
            }

            // Observe progress changes
            playerViewModel.progress.collectOnLifecycle(lifecycleScope, viewLifecycleOwner) {
            }

            playerViewModel.playbackSlot
                .mapLatest { it }
                .collectOnLifecycle(lifecycleScope, viewLifecycleOwner) {
                }

            // Returning false leaves the touch unconsumed, so the click listener set below still
            // fires.
            playerView.setOnTouchListener { _, _ ->
                false
            }

            controlsViewModel.actions.collectIn(lifecycleScope) {
            }

            // Assigning no-op lambdas replaces any handlers set earlier on the shared playback
            // manager.
            playerViewModel.playbackManager.onStart = { }
            playerViewModel.playbackManager.onStop = { }
            playerViewModel.playbackManager.onPause = { }
            playerViewModel.playbackManager.onSeek = { }
            playerViewModel.playbackManager.onStateChange = { }
            playerViewModel.playbackManager.onError = { }

            playerViewModel.errors.collectOnLifecycle(lifecycleScope, viewLifecycleOwner) {
            }

            playerViewModel.messages.collectLatestOnLifecycle(lifecycleScope, viewLifecycleOwner) {
            }

            channelsViewModel.channels
                .mapLatest { it }
                .filter { it != null }
                .collectOnLifecycle(lifecycleScope, viewLifecycleOwner) {
                }

            playerViewModel.playbackManager.state
                .map { it.currentItem }
                .collectOnLifecycle(lifecycleScope, viewLifecycleOwner) {
                }

            epgViewModel.programme.observe(viewLifecycleOwner) {
            }

            playerViewModel.playbackSlot.collectOnLifecycle(lifecycleScope, viewLifecycleOwner) {
            }

            playerViewModel.buffering.collectOnLifecycle(lifecycleScope, viewLifecycleOwner) {
            }

            mediaPlayer.addListener {
                // The screen stays on only while playing, and this is re-evaluated on every player
                // event.
                playerView.keepScreenOn = mediaPlayer.isPlaying()
            }

            // This replaces the touch listener set above with one that also returns false.
            playerView.setOnTouchListener { _, _ ->
                false
            }

            // Click on center
            playerView.setOnClickListener {
                togglePlayback()
            }

            controlsViewModel.playToggles.collectOnLifecycle(lifecycleScope, viewLifecycleOwner) {
            }

            controlsViewModel.nextClicks.collectOnLifecycle(lifecycleScope, viewLifecycleOwner) {
            }

            controlsViewModel.previousClicks.collectOnLifecycle(lifecycleScope, viewLifecycleOwner) {
            }

            controlsViewModel.infoClicks.collectOnLifecycle(lifecycleScope, viewLifecycleOwner) {
            }

            controlsViewModel.selections
                .mapLatest { it }
                .filter { it != null }
                .collectOnLifecycle(lifecycleScope, viewLifecycleOwner) {
                }

            flow { emitAll(controlsViewModel.focusChanges) }
                .collectOnLifecycle(lifecycleScope, viewLifecycleOwner) {
                }

            // Shows the seek offset while the progress bar is dragged
            controlsViewModel.seekProgress.collectOnLifecycle(lifecycleScope, viewLifecycleOwner) { progress ->
                val state = playerViewModel.playbackManager.state.value
                // Non-seekable or empty state shows no preview.
                if (!state.seekable)
                    return@collectOnLifecycle
                val item = state.currentItem ?: return@collectOnLifecycle

                // A programme that has ended uses its full duration as the length, while one still
                // airing uses only its elapsed time, so the drag cannot reach past live.
                val (position, length) = withContext(Dispatchers.Main) {
                    if (isPast(item.programme))
                        Pair(item.position, durationOf(item.programme))
                    else
                        Pair(item.position, elapsedOf(item.programme))
                }
                // Multiplying before dividing avoids losing the fraction. For example, length
                // 3600000 and progress 25 give 900000, and the result is truncated by integer
                // division.
                val target = length * progress / 100

                withContext(Dispatchers.Main) {
                    // With position 1200000 and target 900000, offset is -300000, shown with "-".
                    // Zero also takes the "-" branch, since only a positive offset gets "+".
                    val offset = target - position
                    controlsViewModel.showSeekText(
                        (if (offset > 0L) "+" else "-") + formatOffset(offset) + " / " + formatTime(target)
                    )
                }
            }

            // As in the preview above, a non-seekable item ignores the drag.
            controlsViewModel.seekFinished.collectOnLifecycle(lifecycleScope, viewLifecycleOwner) { progress ->
                val state = playerViewModel.playbackManager.state.value
                if (!state.seekable)
                    return@collectOnLifecycle
                val item = state.currentItem ?: return@collectOnLifecycle

                // Here only the length is needed, because playback jumps straight to the target
                // rather than showing an offset.
                val (_, length) = withContext(Dispatchers.Main) {
                    if (isPast(item.programme))
                        Pair(item.position, durationOf(item.programme))
                    else
                        Pair(item.position, elapsedOf(item.programme))
                }
                // This uses the same target formula as the preview, so the released position
                // matches the text shown while dragging.
                mediaPlayer.play(length * progress / 100)
            }

            controlsViewModel.userInteractions
                .transformWith({ }, { })
                .filter { it != null }
                .collectLatestOnLifecycle(lifecycleScope, viewLifecycleOwner) {
                }

            root.keyListener = { false }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The view is inflated without attaching it to the container, since the fragment manager
        // adds it itself.
        return inflater.inflate(R.layout.fragment_live_player, container, false)
    }


    override fun onClose() {
        // Controls are hidden only in FULLSCREEN, matching showControlsIfFullscreen.
        playerViewModel.release()
        if (playerViewModel.playbackSlot.value == PlaybackSlot.FULLSCREEN)
            controlsViewModel.hideControls()
    }



    /**
     * Resuming continues from the paused position, and the controls' playing flag is updated to
     * match the new state.
     */
    fun togglePlayback() {
        mediaPlayer.run {
            // isPlaying is checked once, and the controls flag is set to the state the branch
            // produces.
            if (isPlaying()) {
                pause()
                controlsViewModel.setPlaying(false)
            } else {
                play()
                controlsViewModel.setPlaying(true)
            }
        }
    }

    fun showControlsIfFullscreen() {
        // This is called from playIfReady just before playback starts; in other slots the controls
        // are left unchanged.
        if (playerViewModel.playbackSlot.value == PlaybackSlot.FULLSCREEN)
            controlsViewModel.showControls(true)

    }


}

/*
 * MainFragment runs the main TV screen. It holds a sidebar channel list that can expand and
 * collapse, two child fragment containers that navigation events swap, a video preview that grows
 * to fill the screen, and overlays for the clock and for progress. LiveData in MainViewModel
 * drives nearly all of the UI. The sidebar state, navigation, player mode, current channel and
 * program, and the backdrop are each observed in onViewCreated and applied to the binding or to
 * the injected MediaPlayer. Injection in onAttach must come before onCreate, which reads
 * fragmentFactory. The player is stopped and released in every onStop, and onResume plays the
 * current channel again.
 */
package com.welbera.androidiptv.main

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.transition.TransitionManager
import app.main.AppViewModel
import app.base.FactoryFragment
import coil.load
import com.bravoqd.qd.R
import app.ui.binding.MainBinding
import com.welbera.androidiptv.main.home.HomeFragment
import com.welbera.dataprovider.models.Channel
import com.welbera.dataprovider.models.Program
import app.core.BlendTransformation
import app.core.autoCleared
import app.core.getFragmentComponent
import app.core.isChildOf
import dialogs.AlertDialogFragment
import javax.inject.Inject
import main.menu.MenuFragment
import app.navigation.NavigationEvent
import ui.playback.PlaybackOverlayView
import ui.playback.PlaybackOverlayView.PlaybackState
import app.player3.MediaPlayer
import player.PlaybackBuilder
import app.session.formatDate
import app.session.programProgressPercent
import app.ui.main.ChannelAdapter
import app.ui.main.FullscreenMode
import app.ui.main.MainViewModel

class MainFragment : FactoryFragment() {

    /**
     * Holds the callback that onCreate registers with this fragment as lifecycle owner, so it only
     * receives back presses while the fragment is started.
     */
    private var backPressCallback: OnBackPressedCallback? = null

    /**
     * Assigned in onCreateView; every view-touching method below reads it, so none of them may run
     * before the view exists.
     */
    private var binding: MainBinding by autoCleared()

    @Inject
    lateinit var fragmentFactory: FragmentFactory

    @Inject
    lateinit var optionsAdapter: ChannelAdapter

    @Inject
    lateinit var mediaPlayer: MediaPlayer

    /**
     * Scoped to this fragment, while appViewModel is shared with the activity and so carries
     * selectedChannelId in from outside this fragment.
     */
    private val mainViewModel: MainViewModel by viewModels { factory }
    private val appViewModel: AppViewModel by activityViewModels { factory }

    /**
     * Lazy because requireContext needs an attached fragment; this one overlay instance is updated
     * by the clock, program and channel callbacks even while the preview is not showing it.
     */
    private val previewController by lazy {
        PlaybackOverlayView(requireContext())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getFragmentComponent().mainComponent().create().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so that child fragments restored from saved state during
        // super.onCreate are also built by the injected factory.
        childFragmentManager.fragmentFactory = fragmentFactory
        super.onCreate(savedInstanceState)
        // Back is handled in order of precedence, with the first match winning: collapse an
        // expanded sidebar, leave fullscreen, pop a child screen, or offer to exit.
        backPressCallback = requireActivity().onBackPressedDispatcher.addCallback(this, true) {
            if (mainViewModel.sidebarExpanded.value == true) {
                mainViewModel.sidebarExpanded.value = false
                return@addCallback
            }

            if (!mainViewModel.exitFullscreen()) {
                // When focus is outside the menu container, the first back press only moves focus
                // to the menu; a further press then pops or exits.
                if (requireView().findFocus().isChildOf(binding.navContent)) {
                    if (childFragmentManager.backStackEntryCount > 0) {
                        // Clears channelCategoryEvents before popping so the restored fragment does not
                        // react to the previous value.
                        mainViewModel.channelCategoryEvents.value = null
                        childFragmentManager.popBackStack()
                    } else {
                        showExitDialog()
                    }
                } else {
                    binding.navContent.requestFocus()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MainBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mediaPlayer.setScope(lifecycleScope)

        binding.rvOptions.run {
            adapter = optionsAdapter
            setOnKeyInterceptListener {
                // DPAD_RIGHT from the sidebar closes its expansion and is consumed so
                // focus does not move on the same press.
                return@setOnKeyInterceptListener when (it.keyCode) {
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        mainViewModel.sidebarExpanded.value = false
                        true
                    }
                    else -> false
                }
            }

            // postValue hands the click to the main thread later; if several clicks arrive before
            // delivery, observers see only the last one.
            optionsAdapter.itemClickListener = {
                mainViewModel.channelEvents.postValue(it)
            }

        }

        // The logo is requested at 150 by 100, and a null config passes a null image source.
        mainViewModel.userConfig.observe(viewLifecycleOwner) {
            with(binding.imgLogo) {
                load(it?.logo) {
                    size(150, 100)
                }
            }
        }
        // Anything other than true, including null, collapses the sidebar.
        mainViewModel.sidebarExpanded.observe(viewLifecycleOwner) {
            if (it == true)
                expandSidebar()
            else
                collapseSidebar()
        }
        // DPAD_LEFT in the menu brings the sidebar's actions back.
        mainViewModel.navigationLeftPressed.observe(viewLifecycleOwner) {
            mainViewModel.sidebarExpanded.value = it
        }

        // Any exit dialog event opens the exit dialog; the value itself is not used.
        mainViewModel.exitDialogEvents.observe(viewLifecycleOwner) {
            showExitDialog()
        }

        mainViewModel.channelList.observe(viewLifecycleOwner) {
            optionsAdapter.submitList(it)
        }

        mainViewModel.newMessage.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), "You have received a new message", Toast.LENGTH_SHORT)
                .show()
        }

        // Restores full player volume from the backdrop's callback, undoing the mute applied when
        // a playlist with video is shown.
        binding.backdropView.listener = {
            mediaPlayer.setVolume(100f)
        }

        // The progress overlay starts hidden and is only shown by a progressEvents value with show
        // set.
        binding.progressLayout.visibility = View.GONE

        // Both containers are replaced in one transaction, so a single back stack pop reverts both
        // together. A pair whose class is null leaves that container as it is, and the second
        // element is the fragment tag. Clearing playlistState first removes any backdrop from the
        // screen being left.
        mainViewModel.navigationEvents.observe(viewLifecycleOwner) { nav ->
            if (nav != null) {
                mainViewModel.playlistState.value = null

                val transaction = childFragmentManager.beginTransaction()
                nav.navigationFragment.run {
                    if (first != null) {
                        transaction.replace(R.id.nav_content, first!!, second)
                    }
                }

                nav.contentFragment.run {
                    if (first != null) {
                        transaction.replace(R.id.data_content, first!!, second)
                    }
                }

                if (nav.addToBackStack) {
                    transaction.addToBackStack(null)
                }
                transaction.commit()
            }
        }

        // Choosing a channel in the shared activity view model plays it and, once it
        // plays, switches to fullscreen.
        appViewModel.selectedChannelId.observe(viewLifecycleOwner) { channelId ->
            lifecycleScope.launch {
                // join makes the mode switch wait until the play job finishes, because showPreview
                // returns early while the player is not playing.
                mainViewModel.playChannelWithId(channelId).join()
                mainViewModel.setPlayerMode(FullscreenMode.FULLSCREEN)
            }
        }

        // Observed on the main thread while the view lives: a post could run after the view is gone.
        mainViewModel.clockTick.observe(viewLifecycleOwner) { time ->
            previewController.currentTime =
                time.formatDate("EEEEE, " + mainViewModel.timePattern)
            // The overlay shows the time prefixed with the day of the week, while the sidebar
            // clock shows the bare timePattern.
            binding.txtTime.text = time.formatDate(mainViewModel.timePattern)
        }

        // A null value is ignored. show true displays the message in the overlay; show false hides
        // the overlay and repeats the message as a long toast.
        mainViewModel.progressEvents.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it.show) {
                    binding.message.text = it.message
                    binding.progressLayout.visibility = View.VISIBLE
                } else {
                    binding.progressLayout.visibility = View.GONE
                    Toast.makeText(requireContext(), it.message, Toast.LENGTH_LONG).show()
                }
            }
        }

        // In fullscreen a non-null playlist is ignored so no backdrop covers the video; null still
        // passes so the backdrop can be cleared. When the playlist has video, the channel is muted
        // so the two do not play over each other.
        mainViewModel.playlistState.observe(viewLifecycleOwner) {
            if (mainViewModel.playerMode.value == FullscreenMode.FULLSCREEN && it != null) {
                return@observe
            }

            loadBackground()
            if (it?.video != null) {
                mediaPlayer.setVolume(0f)
            }

            binding.backdropView.setBackdrop(it)
        }

        mainViewModel.syncIfStale()
        mainViewModel.enqueueGuideSync()
        mainViewModel.enqueueUserWorkers()
        // Attached before the playerMode observer below can move or focus the preview view.
        mediaPlayer.setVideoController(binding.preview)
        // Only FULLSCREEN enlarges the preview; PREVIEW, null and any other mode keep it docked in
        // its anchor.
        mainViewModel.playerMode.observe(viewLifecycleOwner) {
            when (it) {
                FullscreenMode.PREVIEW -> {
                    hidePreview()
                }
                // Entering fullscreen also closes the expanded sidebar so it cannot sit over the
                // video.
                FullscreenMode.FULLSCREEN -> {
                    showPreview()
                    mainViewModel.sidebarExpanded.value = false
                }
                else -> {
                    hidePreview()
                }
            }
        }

        // Each non-null channel value restarts playback through playChannel; null leaves the
        // player untouched.
        mainViewModel.currentChannel.observe(viewLifecycleOwner) { channel ->
            channel?.let(this::playChannel)
        }

        mainViewModel.currentProgram.observe(viewLifecycleOwner) { program ->
            updateProgram(program)
        }

        // Every branch returns false, so channel and play keys act here and still reach the
        // default handling. Only key-down events are acted on, so a single press is not handled
        // twice.
        binding.preview.setOnKeyListener { _, keyCode, event ->
            if (event.action != KeyEvent.ACTION_DOWN) return@setOnKeyListener false
            when (keyCode) {
                KeyEvent.KEYCODE_CHANNEL_UP, KeyEvent.KEYCODE_DPAD_UP -> {
                    mainViewModel.skipToNext()
                    false
                }
                KeyEvent.KEYCODE_CHANNEL_DOWN, KeyEvent.KEYCODE_DPAD_DOWN -> {
                    mainViewModel.skipToPrevious()
                    false
                }
                KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_SPACE -> {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause()
                        previewController.playingState =
                            PlaybackOverlayView.PlaybackState.PAUSED
                    } else {
                        mediaPlayer.play(0)
                        previewController.playingState =
                            PlaybackOverlayView.PlaybackState.PLAYING
                    }
                    false
                }
                else -> false
            }
        }

        // Sets the default screen, menu plus home and not on the back stack, only when no event
        // exists yet. A recreated view instead receives the last event again from the observer
        // above.
        if (mainViewModel.navigationEvents.value == null) {
            mainViewModel.navigationEvents.value = NavigationEvent(
                navigationFragment = MenuFragment::class.java to null,
                contentFragment = HomeFragment::class.java to null,
                addToBackStack = false
            )
        }

        // Starts with the preview docked in its anchor and, on first run, no saved focus to
        // restore.
        loadBackground()
        hidePreview()
    }

    private fun loadBackground() {
        // The blend transformation is told whether a playlist backdrop is active; after navigation
        // clears playlistState, the background reloads with false.
        val hasPlaylist = mainViewModel.playlistState.value != null

        binding.imgBackground.load(R.drawable.main_background) {
            size(800, 488)
            crossfade(true)
            transformations(BlendTransformation(requireContext(), "mask.webp", hasPlaylist))
        }
    }

    /**
     * The player is torn down on every stop; onResume prepares it again from currentChannel, so
     * coming back to the screen resumes the last channel.
     */
    override fun onStop() {
        super.onStop()
        mediaPlayer.stop()
        mediaPlayer.release(MediaPlayer.PlayerState.RELEASED)
    }

    override fun onResume() {
        super.onResume()
        mainViewModel.currentChannel.value?.let(this::playChannel)
    }

    private fun updateProgram(program: Program?) {
        // A null program fills the overlay with placeholder text, zero progress and empty times,
        // so no stale details remain from the previous channel.
        if (program != null) {
            previewController.run {
                programTitle = program.title
                programDescription = program.description
                programProgress = program.programProgressPercent
                programStartTime = program.startTimestamp.formatDate("hh:mma")
                programEndTime = program.stopTimestamp.formatDate("hh:mma")
            }
        } else {
            previewController.run {
                programTitle = "No Program Information"
                programDescription = ""
                programProgress = 0
                programStartTime = ""
                programEndTime = ""
            }
        }
    }

    private fun playChannel(channel: Channel) {
        // The backdrop is cleared before the user and server checks. If either is missing the
        // method returns with the backdrop cleared but nothing played and the overlay unchanged.
        binding.backdropView.setBackdrop(null)

        val user = mainViewModel.user ?: return
        val server = mainViewModel.server ?: return

        mediaPlayer.run {
            prepare(PlaybackBuilder().apply {
                url(channel.channelUrl(user, server))
                autoPlay(true)
                bufferMs(3000)
                enableRetry(true)
                backOffMs(4000)
                iconRes(true)
                notification(true)
                userAgent(getString(R.string.app_name))
            })
            play(0)
            setVolume(100f)
        }

        previewController.run {
            channelName = channel.name
            channelNumber = "${channel.num}"
            channelLogo = channel.streamIcon
            playingState = PlaybackState.PLAYING
        }
    }

    private fun showPreview() {
        // Fullscreen is only entered over a playing player; otherwise the mode changes but the
        // layout stays docked.
        if (!mediaPlayer.isPlaying())
            return

        mainViewModel.playlistState.value = null
        // Saves the focused view in the root tag so hidePreview can return focus to it on leaving
        // fullscreen.
        binding.root.tag = binding.root.findFocus()

        binding.preview.bringToFront()

        // A fresh set, not cloned, pins the preview to all four parent edges;
        // beginDelayedTransition before applyTo animates the change.
        val constraintSet = ConstraintSet().apply {
            connect(R.id.preview, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            connect(R.id.preview, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(R.id.preview, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(R.id.preview, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        }
        TransitionManager.beginDelayedTransition(binding.rootLayout)
        constraintSet.applyTo(binding.rootLayout)
        binding.preview.setController(previewController)
        previewController.playingState = PlaybackState.PLAYING
        binding.preview.apply {
            isFocusable = true
            isFocusableInTouchMode = true
        }
        binding.preview.requestFocus()
    }

    private fun hidePreview() {
        // Pins the preview back onto preview_anchor. Focusability is dropped before the layout
        // change so the docked preview cannot keep or take focus.
        val constraintSet = ConstraintSet().apply {
            connect(R.id.preview, ConstraintSet.END, R.id.preview_anchor, ConstraintSet.END)
            connect(R.id.preview, ConstraintSet.START, R.id.preview_anchor, ConstraintSet.START)
            connect(R.id.preview, ConstraintSet.TOP, R.id.preview_anchor, ConstraintSet.TOP)
            connect(R.id.preview, ConstraintSet.BOTTOM, R.id.preview_anchor, ConstraintSet.BOTTOM)
        }
        TransitionManager.beginDelayedTransition(binding.rootLayout)
        binding.preview.apply {
            isFocusable = false
            isFocusableInTouchMode = false
        }
        constraintSet.applyTo(binding.rootLayout)
        binding.preview.clearController()

        // Restores the focus saved by showPreview. A view inside rvOptions is swapped for
        // navContent, because entering fullscreen collapsed the sidebar and set the list to GONE.
        // With no saved View, focus is left alone.
        binding.root.tag.takeIf {
            it is View
        }?.let {
            val view = it as View
            if (view.isChildOf(binding.rvOptions)) {
                binding.navContent.requestFocus()
            } else {
                view.requestFocus()
            }
        }
    }

    /**
     * Starts from the current layout, zeroes the list width and hides it, then pins the sidebar
     * background 8sdp from the parent start.
     */
    private fun collapseSidebar() {
        val constraintSet = ConstraintSet().apply {
            clone(binding.rootLayout)
            constrainWidth(R.id.rv_options, 0)
            connect(
                R.id.img_sidebar_bg,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
                resources.getDimensionPixelSize(R.dimen._8sdp)
            )
            setVisibility(R.id.rv_options, View.GONE)
        }
        TransitionManager.beginDelayedTransition(binding.rootLayout)
        constraintSet.applyTo(binding.rootLayout)
    }

    /**
     * The reverse of collapseSidebar: the list gets a 34sdp width and is made visible, and the
     * sidebar background starts flush at the list's end.
     */
    private fun expandSidebar() {
        val constraintSet = ConstraintSet().apply {
            clone(binding.rootLayout)
            constrainWidth(
                R.id.rv_options,
                resources.getDimensionPixelSize(R.dimen._34sdp)
            )
            connect(
                R.id.img_sidebar_bg,
                ConstraintSet.START,
                R.id.rv_options,
                ConstraintSet.END,
                0
            )
            setVisibility(R.id.rv_options, View.VISIBLE)
        }
        TransitionManager.beginDelayedTransition(binding.rootLayout)
        constraintSet.applyTo(binding.rootLayout)
    }

    /**
     * Shown through the parent fragment manager. Cancel only dismisses the dialog, while Exit
     * finishes the whole activity.
     */
    private fun showExitDialog() {
        AlertDialogFragment.Builder(parentFragmentManager).run {
            setCancelable(true)
            setTitle("Exit")
            setMessage("Are you sure, do you want to exit?")
            setNegativeButton("Cancel") { dialog, _ ->
                dialog?.dismiss()
            }
            setPositiveButton("Exit") { _, _ ->
                requireActivity().finish()
            }
            show()
        }
    }
}

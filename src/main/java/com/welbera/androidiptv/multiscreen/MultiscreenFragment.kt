/*
 * Shows two video players side by side, where tapping one picks a category, then a channel, and
 * plays that channel on the tapped player. The view model's selectedIndex is the shared state: it
 * is set when a view is tapped and read when a channel is chosen. Category data is read as a
 * snapshot, while channel lists arrive through a flow collected in onViewCreated. Players are
 * wired to their views in onViewCreated and are stopped and released on every pause.
 */
package com.welbera.androidiptv.multiscreen

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.FactoryFragment
import app.core.autoCleared
import app.core.getFragmentComponent
import app.multiscreen.MultiscreenViewModel
import app.ui.binding.MultiscreenBinding as FragmentMultiscreenBinding
import com.bravoqd.qd.R
import dialogs.ContextMenuDialog
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import app.player3.AspectRatio
import app.player3.MediaPlayer as VideoPlayer
import player.PlaybackBuilder

class MultiscreenFragment : FactoryFragment() {
    private val viewModel: MultiscreenViewModel by viewModels { factory }
    private var binding by autoCleared<FragmentMultiscreenBinding>()

    @Inject
    lateinit var player1: VideoPlayer

    @Inject
    lateinit var player2: VideoPlayer

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs in onAttach, so both players exist before onViewCreated configures them.
        getFragmentComponent().multiscreenComponentFactory().create().inject(this)
    }

    /**
     * Both players are stopped, then released with the RELEASED state on every pause.
     */
    override fun onPause() {
        super.onPause()
        player1.stop()
        player1.release(VideoPlayer.PlayerState.RELEASED)
        player2.stop()
        player2.release(VideoPlayer.PlayerState.RELEASED)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMultiscreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        player1.setScope(lifecycleScope)
        player2.setScope(lifecycleScope)
        binding.videoView1.aspectRatio = AspectRatio.AR_16_9_FIT_PARENT
        binding.videoView2.aspectRatio = AspectRatio.AR_16_9_FIT_PARENT
        player1.setVideoController(binding.videoView1)
        player2.setVideoController(binding.videoView2)
        binding.videoView1.setOnClickListener { showCategoryPicker(1) }
        binding.videoView2.setOnClickListener { showCategoryPicker(2) }
        // Whichever view gains focus gets volume 100, and the other is muted, so only one player
        // is heard at a time.
        binding.videoView1.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                player2.setVolume(0f)
                player1.setVolume(100f)
            }
        }
        binding.videoView2.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                player2.setVolume(100f)
                player1.setVolume(0f)
            }
        }

        // Every emission of the channel list opens a new picker dialog, so each call to
        // loadChannels from the category picker leads to one channel dialog. Collection pauses
        // while the fragment is stopped and ends with the view, so a new view collects once.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.observeChannels().collect { channels ->
                withContext(Dispatchers.Main) {
                    ContextMenuDialog().run {
                        title = "Select Channels"
                        menuClickListener = { menu ->
                            playChannel(menu.id)
                            dismiss()
                        }
                        setMenus(channels.toMutableList())
                        show(this@MultiscreenFragment.childFragmentManager, null)
                    }
                }
            }
        }
        // Categories load here so that showCategoryPicker can read them later as a current value.
        viewModel.loadCategories()
    }

    private fun showCategoryPicker(index: Int) {
        // This records which screen was tapped; playChannel later picks player1 for 1 and player2
        // otherwise.
        viewModel.selectedIndex = index
        // This is a one-time read of whatever the category state holds at tap time; it does not
        // wait for loading.
        val categories = viewModel.observeCategories().value
        val dialog = ContextMenuDialog()
        dialog.title = "Select Category"
        dialog.menuClickListener = { menu ->
            dialog.dismiss()
            showChannelPicker(menu.id)
        }
        dialog.setMenus(categories.toMutableList())
        dialog.show(childFragmentManager, null)
    }

    private fun showChannelPicker(categoryId: Int) {
        // No dialog opens here; the channel list this emits reaches the collector in
        // onViewCreated, which shows the picker.
        viewModel.loadChannels(categoryId)
    }

    private fun playChannel(channelId: Int) {
        // For example, tapping videoView2 stores 2, so the chosen channel plays on player2.
        val player = if (viewModel.selectedIndex == 1) player1 else player2
        // Without a user or server nothing plays, and these checks run before the coroutine that
        // later uses both values with !!.
        if (viewModel.user == null) return
        if (viewModel.server == null) return

        lifecycleScope.launch {
            val channel = viewModel.fetchChannel(channelId)
            withContext(Dispatchers.Main) {
                player.prepare(PlaybackBuilder().apply {
                    // If fetchChannel returns null, the safe call passes a null url to the
                    // builder.
                    url(channel?.channelUrl(viewModel.user!!, viewModel.server!!))
                    autoPlay(true)
                    bufferMs(3000)
                    enableRetry(true)
                    userAgent(getString(R.string.app_name))
                })
                // Playback starts at position 0 and volume is set to 100, whatever view currently
                // has focus.
                player.play(0)
                player.setVolume(100f)
            }
        }
    }
}

/*
 * Shows a program guide grid and turns taps and long presses on its channels and events into
 * playback, recording, favourite, reminder and report actions. Playback state lives in a
 * MainViewModel shared with the parent fragment, while guide data, channel menus and recordings go
 * through a GuideViewModel. A long press asks GuideViewModel for a channel menu, and the answer
 * comes back through the channelMenu observer, which builds the context dialog whose chosen entry
 * id is sent back to the view models. Category events set categoryChanged before new channels are
 * requested, and the channelResults observer passes that flag to the guide and then clears it.
 */
package app.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.core.autoCleared
import app.core.launchVideoUrl
import app.core.onPermissionResult
import app.core.runWithStoragePermission
import app.core.spToPx
import app.epg.EPGClickListener
import app.injection.ViewModelFactory
import models.MenuEntry
import app.session.formatDate
import app.session.isWatchable
import app.session.getProgramDuration
import app.ui.binding.GuideBinding
import app.ui.main.FullscreenMode
import app.ui.main.MainFragmentDirections
import app.ui.main.MainViewModel
import app.ui.main.ScrollDirection
import coil.load
import com.bravoqd.qd.R
import com.welbera.dataprovider.models.Channel
import com.welbera.dataprovider.models.ChannelResult
import com.welbera.dataprovider.models.Menu
import com.welbera.dataprovider.models.Program
import dialogs.ContextMenuDialog
import dialogs.ReportStreamDialog

/**
 * Both view models are built from the factory passed to the constructor.
 */
@Suppress("DEPRECATION")
class GuideFragment(
    factory: ViewModelFactory
) : Fragment(), EPGClickListener {

    private val guideViewModel by viewModels<GuideViewModel> { factory }

    /**
     * Scoped to the parent fragment, so the current channel, selected index and player mode are
     * shared with the parent and any sibling that uses the same owner.
     */
    private val mainViewModel by viewModels<MainViewModel>(
        ownerProducer = {
            requireParentFragment()
        },
        factoryProducer = {
            factory
        })

    /**
     * Assigned in onCreateView and read by the observers and listeners that onViewCreated sets up.
     */
    private var binding by autoCleared<GuideBinding>()

    /**
     * Channels are compared by streamId. A different channel starts playing. Picking the one
     * already playing instead switches to fullscreen, or hands its URL to an external player.
     */
    private fun playChannel(channel: Channel) {
        if (mainViewModel.currentChannel.value?.streamId != channel.streamId) {
            mainViewModel.playChannel(channel)
        } else {
            // An empty livePlayer means the in-app player is used. Any other value is passed to
            // launchVideoUrl as the player to hand the stream to.
            if (mainViewModel.livePlayer.packageName == "")
                mainViewModel.setPlayerMode(FullscreenMode.FULLSCREEN)
            else
                mainViewModel.currentChannel.value?.channelUrl(mainViewModel.user!!, mainViewModel.server!!)
                    ?.let { url ->
                        requireActivity().launchVideoUrl(url, mainViewModel.livePlayer.packageName)
                    }
        }
    }

    /** The schedule waiting for the storage permission's answer. */
    private var pendingSchedule: () -> Unit = {}

    /**
     * The closure is stored before the permission request, so the same action can run later from
     * onRequestPermissionsResult. A null program makes it a no-op.
     */
    private fun scheduleRecordingWithPermission(channelResult: ChannelResult, program: Program?){
        pendingSchedule = {
            program?.let { program ->
                guideViewModel.scheduleRecording(channelResult, program)
            }
        }
        runWithStoragePermission(pendingSchedule)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Forwarded so runWithStoragePermission can complete: granted, the waiting schedule runs.
        onPermissionResult(
            requestCode,
            grantResults,
            pendingSchedule
        )
    }

    /**
     * Entry ids added to the menu below must match the ids handled in this listener. Every choice
     * dismisses the dialog afterwards.
     */
    private fun showChannelMenu(channelMenuInfo: GuideViewModel.ChannelMenu) {
        val channelResult = channelMenuInfo.channel
        val program = channelMenuInfo.event
        val recording = channelMenuInfo.recording
        val menuDialog = ContextMenuDialog()
        menuDialog.title = channelResult.name ?: ""
        menuDialog.menuClickListener = {
            when (it.id) {
                1 -> {
                    playChannel(channelResult)
                }
                // Plays the shared current channel, not the pressed one, after moving the guide
                // selection back to the saved selectedIndex. With no current channel nothing
                // happens.
                8 -> {
                    mainViewModel.currentChannel.value?.let { channel ->
                        binding.programGuide.setSelection(mainViewModel.selectedIndex)
                        playChannel(channel)
                    }
                }
                4 -> {
                    scheduleRecordingWithPermission(channelResult, program)
                }
                5 -> {
                    program?.let { program ->
                        guideViewModel.cancelRecording(program)
                    }
                }
                // Plays a completed recording from its path. The same livePlayer check as in
                // playChannel picks between the local player screen and the external package.
                6 -> {
                    recording?.path?.let { uri ->
                        if (mainViewModel.livePlayer.packageName == "")
                            findNavController().navigate(MainFragmentDirections.localPlayer(uri))
                        else
                            requireActivity().launchVideoUrl(uri, mainViewModel.livePlayer.packageName)
                    }
                }
                7 -> {
                    guideViewModel.startTestRecording(channelResult)
                }
                2 -> {
                    guideViewModel.addFavorite("live", channelResult.streamId)
                }
                3 -> {
                    guideViewModel.removeFavorite("live", channelResult.streamId)
                }
                // Needs a program. The toast is shown right after the call, without waiting for
                // any result.
                9 ->{
                    program?.let {
                        guideViewModel.setReminder(channelResult, it)
                        Toast.makeText(requireContext(), "Reminder set successfully", Toast.LENGTH_SHORT ).show()
                    }
                }

                // The dialog title falls back to "Report Channel" when the channel has no name.
                // The chosen issue is reported against the channel's streamId.
                10 ->{
                    ReportStreamDialog.ReportStreamDialogBuilder(childFragmentManager)
                        .withText(channelResult.name ?: "Report Channel")
                        .withListener {
                            guideViewModel.reportIssue(channelResult.streamId, it)
                            Toast.makeText(requireContext(), "Reported successfully", Toast.LENGTH_SHORT ).show()
                        }
                        .show()
                }
            }
            menuDialog.dismiss()
        }

        // Entry order is fullscreen, favourite toggle, at most one recording entry, reminder, then
        // report. With no program there is no recording entry. With no recording, Schedule appears
        // only for a watchable program. A recording with status "scheduled" offers Cancel,
        // "completed" offers Watch, and any other status adds nothing.
        menuDialog.setMenus(arrayListOf<Menu>().apply {
            add(MenuEntry(8, "Go to fullscreen"))
            if (!channelResult.isFavorite)
                add(MenuEntry(2, "Add to Favourites"))
            else
                add(MenuEntry(3, "Remove Favourite"))
            if (program != null) {
                if (recording == null) {
                    if (program.isWatchable) {
                        add(MenuEntry(4, "Schedule Recording"))
                    }
                } else {
                    when (recording.status) {
                        "scheduled" -> {
                            add(MenuEntry(5, "Cancel Recording"))
                        }
                        "completed" -> {
                            add(MenuEntry(6, "Watch Program"))
                        }
                    }
                }
            }
            add(MenuEntry(9, "Set Reminder"))
            add(MenuEntry(10, "Report"))
        })

        menuDialog.show(childFragmentManager, null)
    }

    /**
     * Menus need a ChannelResult, so other Channel types and null are ignored. The menu appears
     * later through the channelMenu observer.
     */
    override fun onEventLongPressed(row: Int, column: Int, channel: Channel?, program: Program?) {
        channel ?: return
        if (channel !is ChannelResult) return
        guideViewModel.showChannelMenu(channel, program)
    }

    override fun onEventClicked(row: Int, column: Int, channel: Channel?, program: Program?) {
        channel ?: return
        // The row is stored before playback, so the fullscreen menu entry can later restore this
        // selection.
        mainViewModel.setSelectedIndex(row)
        playChannel(channel)
    }

    override fun onChannelClicked(index: Int, channel: Channel?) {
        channel ?: return
        // Same as an event click: the index is saved first, then the channel plays.
        mainViewModel.setSelectedIndex(index)
        playChannel(channel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainViewModel.channelCategoryEvents.observe(viewLifecycleOwner) {
            // Only Int payloads are treated as category ids. Any other event value is ignored.
            if (it is Int) {
                showCategory(it)
            }
        }
        // Moves the guide selection by one channel in the given direction. Other values are
        // ignored.
        mainViewModel.navigation.observe(viewLifecycleOwner){
            when(it){
                ScrollDirection.NEXT -> {
                    binding.programGuide.selectNextChannel(true)
                }
                ScrollDirection.PREVIOUS -> {
                    binding.programGuide.selectPreviousChannel(true)
                }
            }
        }

        with(binding) {
            // guideTextSize is given in sp and converted to pixels for the event text size.
            programGuide.eventLayoutTextSize = guideViewModel.guideTextSize.spToPx(requireContext())
            programGuide.setTimeFormat(mainViewModel.timePattern)
            // Fills the detail panel from the selected channel and program. The logo is loaded at
            // a fixed 200 by 140 size.
            programGuide.eventSelectedListener = { channel, program ->
                txtChannelName.text = channel?.name
                txtStartTime.text = "Starts at : ${program?.startTimestamp?.formatDate(mainViewModel.timePattern)}"
                txtTotalTime.text = program?.getProgramDuration()
                txtProgramTitle.text = program?.title
                txtProgramDesc.text = program?.description
                imgChannelLogo.load(channel?.streamIcon) {
                    size(200, 140)
                }
            }
            programGuide.setEPGClickListener(this@GuideFragment)

            // Receives the menu requested in onEventLongPressed.
            guideViewModel.channelMenu.observe(viewLifecycleOwner) {
                showChannelMenu(it)
            }

            // The guide is scrolled back to its origin before new data arrives. categoryChanged is
            // passed and then reset, so only the first list after showCategory is flagged as a
            // category change.
            guideViewModel.channelResults.observe(viewLifecycleOwner) { channelResults ->
                with(this@GuideFragment.binding.programGuide) {
                    scrollTo(0, 0)
                    submitData(channelResults, categoryChanged)
                    categoryChanged = false
                }
            }

            // The first request passes -1, all channels. Later requests come from
            // channelCategoryEvents through showCategory.
            guideViewModel.requestCategory(-1)
            refresh()
        }
    }

    /**
     * Set by showCategory and consumed by the channelResults observer.
     */
    private var categoryChanged = false

    /**
     * The flag is set before the request, so it is already true when the matching channel list is
     * delivered.
     */
    private fun showCategory(categoryId: Int) {
        categoryChanged = true
        guideViewModel.requestCategory(categoryId)
        refresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GuideBinding.inflate(inflater, container, false)
        // The background is set here, before the view is returned and before onViewCreated
        // configures the guide.
        binding.programGuide.mainBackground = R.drawable.main_background
        return binding.root
    }

    private fun refresh() {

    }
}

/*
 * Binds a row adapter of schedule dates to SportsEventViewModel; each row is filled by its own
 * SportsEventAdapter. Dates and per-day events come through separate observers. Rows are submitted
 * as they arrive, and each day's events go to the adapter that the row adapter returns for that
 * day id. Focusing an event fills the details panel and posts its backdrop to the shared
 * MainViewModel. Clicking asks the view model for the event's channels, which come back as an
 * event and channel-list pair and open a menu dialog.
 */
package app.di

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.core.Backdrop
import app.core.autoCleared
import app.injection.ViewModelFactory
import app.session.formatDate
import app.sports.SportsEventAdapter
import app.sports.SportsRowAdapter
import app.ui.binding.ContentFragmentBinding
import app.ui.main.FullscreenMode
import app.ui.main.MainViewModel
import dialogs.ContextMenuDialog
import models.MenuEntry

/**
 * Sports guide pane: one row of events per schedule date of the category chosen beside it (all
 * sports until one is chosen). Focus shows an event's teams and times; OK lists the channels that
 * carry it, and OK on one plays it fullscreen.
 */
class SportsGuideFragment(
    factory: ViewModelFactory,
    private val adapter: SportsRowAdapter
) : Fragment() {

    private val viewModel by viewModels<SportsEventViewModel> { factory }
    private val mainViewModel by viewModels<MainViewModel>({ requireParentFragment() }) { factory }
    private var binding by autoCleared<ContentFragmentBinding>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ContentFragmentBinding.inflate(inflater)
        binding.contentList.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The panel is cleared before its three lines are set, so nothing from the previously
        // focused event remains.
        adapter.focusListener = { _, event ->
            binding.details.clear()
            binding.details.setLine1("${event.teamA.name} vs ${event.teamB.name}")
            binding.details.setLine2(
                "${event.startTimestamp.time.formatDate("dd-MM-yyyy hh:mm a")} - ${event.endTimestamp.time.formatDate("hh:mm a")}"
            )
            binding.details.setLine3(event.description)
            mainViewModel.playlistState.value = Backdrop(event.backdrop)
        }
        adapter.clickListener = { _, event -> viewModel.loadEventChannels(event) }
        viewModel.eventChannels.observe(viewLifecycleOwner) { (event, channels) ->
            ContextMenuDialog().apply {
                title = "${event.teamA.name} vs ${event.teamB.name}"
                // item.id is the list index given in submitItems below, so it selects the matching
                // channel, for example id 2 picks channels[2].
                menuClickListener = { item ->
                    mainViewModel.playChannel(channels[item.id])
                    mainViewModel.setPlayerMode(FullscreenMode.FULLSCREEN)
                    dismiss()
                }
                // A missing channel name becomes an empty menu label.
                submitItems(channels.mapIndexed { index, channel -> MenuEntry(index, channel.name.orEmpty()) })
                // The child fragment manager makes the dialog belong to this fragment.
                show(this@SportsGuideFragment.childFragmentManager, null)
            }
        }
        viewModel.dates.observe(viewLifecycleOwner) { adapter.submitList(it) }
        // Each day's events are sent to the inner adapter looked up by that day's id, and the cast
        // requires it to be a SportsEventAdapter.
        viewModel.eventsByDay.observe(viewLifecycleOwner) { days ->
            days.forEach { (id, events) -> (adapter.getViewTypeFactory(id) as SportsEventAdapter).submitList(events) }
        }
        mainViewModel.selectedCategoryId.observe(viewLifecycleOwner, viewModel::requestSportsEvents)
        // The initial request with -1 runs only while dates has no value, so a recreated view
        // keeps the rows it already loaded.
        if (viewModel.dates.value == null) viewModel.requestSportsEvents(-1)
    }
}

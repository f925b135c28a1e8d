/*
 * Shows the user's favorites in a five-column Leanback grid. Focusing an item fills the details
 * panel, and clicking it starts playback or opens a menu. A long press starts reorder mode. The
 * view model's selectedIndex holds the shared state: -1 means normal browsing, and any other value
 * is the index of the item being moved. The key interceptor, the click and focus callbacks and the
 * hint all read it. All wiring happens in onViewCreated: adapter callbacks, grid setup, then
 * observers that send loaded channels, movies and series to the player or menus, and finally
 * loadFavorites.
 */
package app.favorites

import favorites.ui.FavoritesAdapter
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.setFocusOutAllowed
import androidx.leanback.widget.setFocusOutSideAllowed
import app.ui.content.BaseBrowseFragment
import app.ui.content.BaseViewModel
import com.welbera.dataprovider.models.Channel
import com.welbera.dataprovider.models.FavoriteWithData
import com.welbera.dataprovider.models.MovieResult
import com.welbera.dataprovider.models.SeriesResult
import app.details.DetailsViewModel
import app.injection.ViewModelFactory
import app.ui.main.FullscreenMode
import app.core.launchVideoUrl

class FavoritesFragment(
    factory: ViewModelFactory,
    private val adapter: FavoritesAdapter
) : BaseBrowseFragment(factory) {
    override val viewModel by viewModels<FavoritesViewModel> { factory }
    override val playbackState: BaseViewModel get() = viewModel

    /**
     * Runs on focus change. Movie and series favorites ask for detail info, a live favorite
     * empties the panel and its info, and any other type does nothing. The trailing Unit gives the
     * lambda the (FavoriteWithData) -> Unit shape the adapter callback takes.
     */
    private val onDetailsSelected = { result: FavoriteWithData ->
        // -1 means the list is not being reordered
        if (viewModel.selectedIndex.value == -1) {
            when (result.type) {
                "movie" -> viewModel.sendInfo(DetailsViewModel.InfoData(DetailsViewModel.InfoType.MOVIE, result.reference))
                "live" -> {
                    detailsView.clear()
                    viewModel.infoData.value = null
                }
                "series" -> viewModel.sendInfo(DetailsViewModel.InfoData(DetailsViewModel.InfoType.SERIES, result.reference))
            }
        }
        Unit
    }

    private val onPlaySelected = { result: FavoriteWithData ->
        if (viewModel.selectedIndex.value == -1) {
            when (result.type) {
                "movie" -> viewModel.loadMovie(result.reference)
                "live" -> {
                    // Only a second click on a live favorite that is already the loaded channel
                    // acts on playback. A first click loads the channel, and the channel observer
                    // then plays it through selectChannel.
                    if (viewModel.channel.value?.streamId == result.reference) {
                        // An empty package name switches the in-app player to fullscreen; any
                        // other name gets the channel URL launched in that package.
                        if (mainViewModel.livePlayer.packageName == "") {
                            mainViewModel.setPlayerMode(FullscreenMode.FULLSCREEN)
                        } else {
                            // Launch video view intent
                            viewModel.channel.value?.channelUrl(mainViewModel.user!!, mainViewModel.server!!)
                                ?.let { url ->
                                    requireActivity().launchVideoUrl(
                                        url,
                                        mainViewModel.livePlayer.packageName
                                    )
                                }
                        }
                    } else {
                        viewModel.loadChannel(result.reference)
                    }
                }
                "series" -> viewModel.loadSeries(result.reference)
            }
        }
        Unit
    }

    // While reordering, the arrow keys move the selected item and BACK saves the order
    private var keyInterceptor: (KeyEvent) -> Boolean = { event ->
        if (viewModel.selectedIndex.value != -1) {
            // Only key releases move items, so holding an arrow key moves the item once and not on
            // each repeated press.
            if (event.action == KeyEvent.ACTION_UP) {
                // If selectedIndex is null, moves are counted from index 0.
                val idx = viewModel.selectedIndex.value ?: 0
                when (event.keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        // The adapter's current order, after all the moves, is what gets saved;
                        // resetting the index afterwards leaves reorder mode.
                        viewModel.updateFavorites(adapter.items)
                        viewModel.selectedIndex.value = -1
                        Toast.makeText(requireContext(), "Order Updated", Toast.LENGTH_LONG).show()
                    }
                    // A step of 5 is one grid row, since the grid has five columns. For example,
                    // index 7 moves to 2, while index 3 stays put because there is no row above
                    // it.
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        if (idx > 4) {
                            adapter.moveItem(idx, idx - 5)
                            // Each move is followed by a move notification and an index update, so
                            // the highlighted item follows the moved favorite.
                            adapter.notifyItemMoved(idx, idx - 5)
                            viewModel.selectedIndex.value = idx - 5
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        // With 12 items, index 6 moves down to 11, but index 7 stays because 7 is
                        // not below 12 - 5 = 7.
                        if (idx < adapter.itemCount - 5) {
                            adapter.moveItem(idx, idx + 5)
                            adapter.notifyItemMoved(idx, idx + 5)
                            viewModel.selectedIndex.value = idx + 5
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        if (idx > 0) {
                            adapter.moveItem(idx, idx - 1)
                            adapter.notifyItemMoved(idx, idx - 1)
                            viewModel.selectedIndex.value = idx - 1
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        if (idx < adapter.itemCount - 1) {
                            adapter.moveItem(idx, idx + 1)
                            adapter.notifyItemMoved(idx, idx + 1)
                            viewModel.selectedIndex.value = idx + 1
                        }
                    }
                }
            }
            // While reordering, every key event is consumed, presses and other keys included, so
            // the grid never moves focus or clicks on its own.
            true
        } else {
            // In normal mode the grid gets the event as usual.
            false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter.apply {
            onFocusCallback = onDetailsSelected
            onClickCallback = onPlaySelected
            // If the item isn't found, indexOf gives -1, which leaves the fragment in normal mode.
            onLongClickCallback = {
                viewModel.selectedIndex.value = adapter.items.indexOf(it)
            }
        }

        binding.contentList.apply {
            // Calling through a wrapper reads the keyInterceptor var on each event, so a
            // reassigned interceptor takes effect without setting the listener again.
            setOnKeyInterceptListener { keyInterceptor.invoke(it) }
            // The column count must match the step of 5 used by the UP and DOWN moves.
            setNumColumns(5)
            windowAlignment = BaseGridView.WINDOW_ALIGN_NO_EDGE
            // Keeps the focused row at 32% of the grid height from the top, not pinned to an edge.
            windowAlignmentOffsetPercent = 32f
            setWindowAlignmentPreferKeyLineOverLowEdge(true)

            adapter = this@FavoritesFragment.adapter
        }

        // Observers are bound to the view lifecycle, so they are removed when the view is
        // destroyed and added again when it is recreated.
        viewModel.apply {
            favorites.observe(
                viewLifecycleOwner,
                this@FavoritesFragment::updateFavorites
            )
            channel.observe(viewLifecycleOwner, this@FavoritesFragment::selectChannel)
            movie.observe(viewLifecycleOwner, this@FavoritesFragment::openMovie)
            seriesResult.observe(viewLifecycleOwner, this@FavoritesFragment::openSeries)
            selectedIndex.observe(viewLifecycleOwner, this@FavoritesFragment::onModeChanged)
            loadFavorites()
        }

    }

    private fun updateFavorites(list: List<FavoriteWithData>) {
        adapter.setItems(list)
    }

    /**
     * A null channel, as after infoData is cleared, is ignored instead of stopping playback.
     */
    private fun selectChannel(channel: Channel?) {
        if(channel!=null)
            mainViewModel.playChannel(channel)
    }

    private fun openMovie(result: MovieResult?) {
        if(result!=null)
            showMovieMenu(result)
    }

    private fun openSeries(result: SeriesResult?) {
        if(result!=null)
            showSeriesMenu(result)
    }

    /**
     * While reordering, focus can't leave the grid in any direction, so arrow keys stay on the
     * list being rearranged.
     */
    private fun onModeChanged(mode: Int?) {
        if (mode == -1) {
            binding.contentList.apply {
                setFocusOutAllowed(true, true)
                setFocusOutSideAllowed(true, true)
            }
        } else {
            binding.contentList.apply {
                setFocusOutAllowed(false, false)
                setFocusOutSideAllowed(false, false)
            }
        }
        updateHint()
    }

    /**
     * Reads selectedIndex from the view model again and does not take the observed value. In
     * reorder mode it clears the details first, so only the instructions show.
     */
    private fun updateHint() {
        if (viewModel.selectedIndex.value == -1) {
            detailsView.setLine4("Press and hold CENTER button to reorder any item")
        } else {
            detailsView.clear()
            detailsView.setLine4("Entered Reorder Mode. Use UP/DOWN AND LEFT/RIGHT to move items. Press BACK to save order")
        }
    }
}

/*
 * Runs a search screen. Text typed in the search view starts a search in SearchViewModel, and its
 * results fill a grid adapter. Focusing a movie or series result requests its details, while
 * focusing a live result clears them. Clicking a result selects it in the view model, and
 * observers on the channel, movie and series results then play the channel or open the matching
 * menu. Voice input needs RECORD_AUDIO, which is requested with code 100 when missing. The binding
 * and details view are held through autoCleared and are assigned in onCreateView.
 */
package search

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.leanback.widget.BaseGridView
import app.core.autoCleared
import app.core.launchVideoUrl
import app.core.onPermissionResult
import app.details.DetailsFragment
import app.details.DetailsViewModel
import app.injection.ViewModelFactory
import app.ui.main.FullscreenMode
import com.welbera.androidiptv.databinding.FragmentSearchBinding
import com.welbera.androidiptv.views.DetailsView
import com.welbera.dataprovider.models.SearchResult
import ui.search.SearchAdapter

class SearchFragment(
    factory: ViewModelFactory,
    private val searchAdapter: SearchAdapter
) : DetailsFragment(factory) {

    /**
     * Overrides the parent's details view with the one from this layout, so it must not be read
     * before onCreateView assigns it.
     */
    override var detailsView: DetailsView by autoCleared()

    private val viewModel: SearchViewModel by viewModels { factory }
    override val playbackState get() = viewModel

    private var binding: FragmentSearchBinding by autoCleared()

    /**
     * Result types other than these three match no branch, so focusing them does nothing.
     */
    private val onResultFocused: (SearchResult) -> Unit = { searchResult ->
        when (searchResult.type) {
            "live" -> {
                // Live results have no info request, so the details view and the pending info are
                // both emptied instead.
                detailsView.clear()
                viewModel.infoData.value = null
            }

            "movie" ->
                viewModel.sendInfo(
                    DetailsViewModel.InfoData(
                        DetailsViewModel.InfoType.MOVIE,
                        searchResult.id
                    )
                )

            "series" ->
                viewModel.sendInfo(
                    DetailsViewModel.InfoData(
                        DetailsViewModel.InfoType.SERIES,
                        searchResult.id
                    )
                )
        }
    }

    private val onResultClicked: (SearchResult) -> Unit = { searchResult ->
        when (searchResult.type) {
            "live" -> viewModel.getChannelResult().value.let { channel ->
                if (channel != null && channel.streamId == searchResult.id) {
                    // An empty live player package switches the built-in player to fullscreen; any
                    // other value hands the channel URL to launchVideoUrl with that value.
                    if (mainViewModel.livePlayer.packageName == "") {
                        mainViewModel.setPlayerMode(FullscreenMode.FULLSCREEN)
                    } else {
                        // Reads the channel result again; a null channel or a null URL launches
                        // nothing.
                        viewModel.getChannelResult().value?.let { channel ->
                            channel.channelUrl(mainViewModel.user!!, mainViewModel.server!!)
                                ?.let {
                                    requireActivity().launchVideoUrl(
                                        it,
                                        mainViewModel.livePlayer.packageName
                                    )
                                }
                        }
                    }
                } else {
                    // Selection only updates the view model; the channel observer in onViewCreated
                    // then hands the channel to playChannel.
                    viewModel.selectChannel(searchResult.id)
                }
            }

            "series" -> viewModel.selectSeries(searchResult.id)

            "movie" -> viewModel.selectMovie(searchResult.id)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container, because the fragment framework adds the returned root
        // itself.
        binding = FragmentSearchBinding.inflate(inflater, container, false)
        detailsView = binding.details
        return binding.root
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        onPermissionResult(
            requestCode = 100,
            grantResults = grantResults,
            block = {}
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept as a local so the listeners below capture this view's binding rather than reading
        // the delegated property later.
        val binding = binding
        searchAdapter.clickListener = onResultClicked
        searchAdapter.focusListener = onResultFocused
        // Returns whether the permission is already granted. When it is not, the listener asks for
        // it and returns false, so this attempt reports false even if the user grants it
        // afterwards.
        binding.searchView.setCheckPermissionListener {
            val granted = ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
            if (!granted) {
                requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 100)
            }
            granted
        }
        binding.searchResults.apply {
            adapter = searchAdapter
            windowAlignment = BaseGridView.WINDOW_ALIGN_NO_EDGE
            // Focused items sit 14% from the window edge instead of snapping to the edges.
            windowAlignmentOffsetPercent = 14f
            setWindowAlignmentPreferKeyLineOverLowEdge(true)
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                // An empty result row hands focus back to the search box
                if (hasFocus && adapter?.itemCount == 0) {
                    binding.searchView.requestFocus()
                }
            }
        }
        binding.searchView.apply {
            setOnTextChanged {
                viewModel.search(it)
                // Old results are cleared before the new search so stale items never show against
                // the new text; the one observer below then receives the new results.
                searchAdapter.submitList(null)
            }
            // While the search box has focus, the details panel is emptied and hidden and pending
            // lookups are cancelled; leaving the box shows the panel again.
            setFocusListener { hasFocus ->
                if (hasFocus) {
                    binding.details.clear()
                    viewModel.apply {
                        reset()
                        cancelPending()
                    }
                    viewModel.infoData.value = null
                    binding.details.visibility = View.GONE
                } else {
                    binding.details.visibility = View.VISIBLE
                }
            }
        }

        // Observed once for the view's lifetime, so no new observer is handed the old results.
        observeSearchResults()

        // Null values are skipped; each non-null channel result starts playback through the main
        // view model.
        viewModel.getChannelResult().observe(viewLifecycleOwner) {
            it?.let { channel -> mainViewModel.playChannel(channel) }
        }

        // A null movie result opens no menu.
        viewModel.getMovieResult().observe(viewLifecycleOwner) { movieResult ->
            movieResult?.let { showMovieMenu(it) }
        }

        // A null series result opens no menu.
        viewModel.getSeriesResult().observe(viewLifecycleOwner) { seriesResult ->
            seriesResult?.let { showSeriesMenu(seriesResult) }
        }
    }

    /**
     * Each emitted result list, including null, replaces the adapter's contents.
     */
    private fun observeSearchResults() {
        viewModel.getSearchResults().observe(viewLifecycleOwner) { result ->
            searchAdapter.submitList(result)
        }
    }
}

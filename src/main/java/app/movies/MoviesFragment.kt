package app.movies

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.leanback.widget.BaseGridView
import androidx.paging.PagedList
import app.details.DetailsViewModel
import app.injection.ViewModelFactory
import app.ui.content.BaseBrowseFragment
import app.ui.content.BaseViewModel
import com.welbera.dataprovider.models.MovieResult
import com.welbera.dataprovider.models.SortOrder2

class MoviesFragment(factory: ViewModelFactory, private val adapter: MovieAdapter) :
    BaseBrowseFragment(factory) {

    override val viewModel: MoviesViewModel by viewModels { factory }

    override val playbackState: BaseViewModel
        get() = viewModel

    private val onMovieFocused: (MovieResult) -> Unit = {
        viewModel.sendInfo(
            DetailsViewModel.InfoData(
                DetailsViewModel.InfoType.MOVIE,
                it.streamId
            )
        )
    }

    private val onMovieClicked: (MovieResult) -> Unit = {
        playMovie(it)
    }

    private val onMovieLongClicked: (MovieResult) -> Unit = {
        showMovieMenu(it, true)
    }

    private fun onSortOrderChanged(order: SortOrder2?) {
        loadMovies(guideViewModel.selectedCategoryId.value as? Int ?: -1, order)
    }

    private fun onSelectedIndexChanged(index: Any?) {
        if (index is Int) {
            loadMovies(index, viewModel.sortOrderData.value)
        }
    }

    private fun loadMovies(index: Int, order: SortOrder2?) {
        viewModel.movieResultsData.removeObservers(viewLifecycleOwner)
        viewModel.loadPages(index, order ?: SortOrder2.DEFAULT)
        observeMovies()
    }

    private fun applyResult(result: PagedList<MovieResult>) {
        adapter.submitList(result) { adapter.notifyFocused(0) }
    }

    private fun observeMovies() {
        viewModel.movieResultsData.observe(viewLifecycleOwner, ::applyResult)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter.focusListener = onMovieFocused
        adapter.clickListener = onMovieClicked
        adapter.longClickListener = onMovieLongClicked

        guideViewModel.selectedCategoryId.observe(viewLifecycleOwner, ::onSelectedIndexChanged)
        viewModel.sortOrderData.observe(viewLifecycleOwner, ::onSortOrderChanged)

        binding.contentList.apply {
            windowAlignment = BaseGridView.WINDOW_ALIGN_NO_EDGE
            windowAlignmentOffsetPercent = 32f
            isWindowAlignmentPreferKeyLineOverLowEdge = true
            setNumColumns(5)
            adapter = this@MoviesFragment.adapter
        }

        if (!hasResumed) {
            loadMovies(arguments?.getInt("category", -1) ?: -1, viewModel.sortOrderData.value)
        }

        observeMovies()
    }
}

package app.ui.series

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.leanback.widget.BaseGridView
import androidx.paging.PagedList
import app.details.DetailsViewModel
import app.injection.ViewModelFactory
import app.ui.content.BaseBrowseFragment
import app.ui.content.BaseViewModel
import com.welbera.dataprovider.models.SeriesResult
import com.welbera.dataprovider.models.SortOrder2
import ui.series.SeriesAdapter

class SeriesFragment(factory: ViewModelFactory, private val adapter: SeriesAdapter) :
    BaseBrowseFragment(factory) {

    override val viewModel: SeriesViewModel by viewModels { factory }

    override val playbackState: BaseViewModel
        get() = viewModel

    private val onSeriesSelected: (SeriesResult) -> Unit = {
        viewModel.sendInfo(
            DetailsViewModel.InfoData(
                DetailsViewModel.InfoType.SERIES,
                it.seriesId
            )
        )
    }

    private val onSeriesFocused: (SeriesResult) -> Unit = {
        openSeries(it.seriesId)
    }

    private val onSeriesLongClicked: (SeriesResult) -> Unit = {
        showSeriesMenu(it, true)
    }

    private fun onSortOrderChanged(order: SortOrder2?) {
        // With no index selected yet, -1 is passed as the index value.
        loadSeries(guideViewModel.selectedCategoryId.value as? Int ?: -1, order)
    }

    private fun onSelectedIndexChanged(index: Any?) {
        if (index is Int) {
            loadSeries(index, viewModel.sortOrderData.value)
        }
    }

    private fun loadSeries(index: Int, order: SortOrder2?) {
        // The view model replaces its paged list, so observers move to the new one
        viewModel.seriesResultsData.removeObservers(viewLifecycleOwner)
        // A null order falls back to SortOrder2.DEFAULT, so the view model always receives a
        // concrete order.
        viewModel.loadPages(index, order ?: SortOrder2.DEFAULT)
        observeSeries()
    }

    private fun applyResult(result: PagedList<SeriesResult>) {
        // The scroll runs in the commit callback, after the new list has been applied, so item 0
        // refers to the new data.
        adapter.submitList(result) { scrollToStart() }
    }

    private fun scrollToStart() {
        adapter.triggerFocus(0)
    }

    private fun observeSeries() {
        viewModel.seriesResultsData.observe(viewLifecycleOwner, ::applyResult)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter.apply {
            // The focus slot gets the selection handler and the click slot gets the focus handler;
            // the handler names are swapped relative to the listener slots.
            focusListener = onSeriesSelected
            clickListener = onSeriesFocused
            longClickListener = onSeriesLongClicked
        }

        guideViewModel.selectedCategoryId.observe(viewLifecycleOwner, ::onSelectedIndexChanged)
        viewModel.sortOrderData.observe(viewLifecycleOwner, ::onSortOrderChanged)

        binding.contentList.apply {
            // Keeps the focused row about a third of the way down the grid instead of snapping to
            // either edge.
            windowAlignment = BaseGridView.WINDOW_ALIGN_NO_EDGE
            windowAlignmentOffsetPercent = 32f
            isWindowAlignmentPreferKeyLineOverLowEdge = true
            setNumColumns(5)
            adapter = this@SeriesFragment.adapter
        }

        // After a state restore the view model still holds its paged list, so only a fresh view
        // triggers the first load.
        if (!hasResumed) {
            loadSeries(-1, viewModel.sortOrderData.value)
        }

        // Re-attaches to whatever list the view model currently holds, including after a restore
        // where no load ran.
        observeSeries()
    }
}

package app.ui.content

import android.os.Bundle
import android.view.View
import androidx.leanback.widget.BaseGridView
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import app.injection.ViewModelFactory
import com.welbera.dataprovider.models.SortOrder2

/**
 * A five-column poster grid of the category selected in the left pane (the movie and series
 * grids), reloaded when that category or the sort order changes.
 */
abstract class PagedGridFragment<T : Any>(
    factory: ViewModelFactory,
    private val adapter: PagedListAdapter<T, *>
) : BaseBrowseFragment(factory) {

    abstract override val viewModel: PagedGridViewModel<T>

    override val playbackState: BaseViewModel
        get() = viewModel

    /** Focuses the given item, which shows its details. */
    protected abstract fun focusItem(index: Int)

    /**
     * LiveData delivers a value already set on observe, so this also runs when observation starts.
     */
    private fun onSortOrderChanged(order: SortOrder2?) {
        // With no category selected yet, -1 (all) is passed.
        load(mainViewModel.selectedCategoryId.value ?: -1, order)
    }

    /**
     * The steps run in order: drop the old observers, rebuild the list, then re-observe. Observing
     * before loadPages would bind to the replaced LiveData.
     */
    private fun load(categoryId: Int, order: SortOrder2?) {
        // The view model replaces its paged list, so observers move to the new one
        viewModel.resultsData.removeObservers(viewLifecycleOwner)
        // A null order falls back to the stored one, so the view model always receives a
        // concrete order.
        viewModel.loadPages(categoryId, order ?: viewModel.sortOrder)
        // Must follow loadPages, since resultsData returns whichever LiveData was built last.
        observeResults()
    }

    private fun applyResult(result: PagedList<T>) {
        // The focus runs in the commit callback, after the new list has been applied, so item 0
        // refers to the new data.
        adapter.submitList(result) { focusItem(0) }
    }

    private fun observeResults() {
        // Bound to the view lifecycle, so the observer goes away when the view is destroyed.
        viewModel.resultsData.observe(viewLifecycleOwner, ::applyResult)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A category change keeps the current sort order. A null order is resolved in load.
        mainViewModel.selectedCategoryId.observe(viewLifecycleOwner) { load(it, viewModel.sortOrderData.value) }
        viewModel.sortOrderData.observe(viewLifecycleOwner, ::onSortOrderChanged)

        binding.contentList.apply {
            // Keeps the focused row about a third of the way down the grid instead of snapping to
            // either edge.
            windowAlignment = BaseGridView.WINDOW_ALIGN_NO_EDGE
            windowAlignmentOffsetPercent = 32f
            isWindowAlignmentPreferKeyLineOverLowEdge = true
            setNumColumns(5)
            adapter = this@PagedGridFragment.adapter
        }

        // After a state restore the view model still holds its paged list, so only a fresh view
        // triggers the first load.
        if (!hasResumed) {
            // Missing arguments or a missing key give -1, the same all-categories id used
            // elsewhere.
            load(arguments?.getInt("category", -1) ?: -1, viewModel.sortOrderData.value)
        }

        // Re-attaches to whatever list the view model currently holds, including after a restore
        // where no load ran.
        observeResults()
    }
}

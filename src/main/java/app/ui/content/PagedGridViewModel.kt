/*
 * Builds a live paged list of one category's items from the source factory and keeps the chosen
 * sort order in step with a stored property. Each loadPages call swaps in a new results LiveData
 * rather than updating the old one, so anything observing resultsData must observe it again after
 * the call. A new order is written to the stored property before the list is built.
 */
package app.ui.content

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.core.Settings
import app.repository.FavoriteRepository
import app.repository.RemoteRepository
import app.repository.WatchStatusRepository
import com.welbera.dataprovider.models.SortOrder2
import kotlin.reflect.KMutableProperty0
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * A category's items as a paged grid, in the sort order kept in [storedSortOrder]; the movie and
 * series grids differ only in their source and stored order.
 */
abstract class PagedGridViewModel<T : Any>(
    remoteRepository: RemoteRepository,
    watchStatusRepository: WatchStatusRepository,
    favoriteRepository: FavoriteRepository,
    settings: Settings,
    handler: CoroutineExceptionHandler,
    private val storedSortOrder: KMutableProperty0<SortOrder2>,
    private val source: (Int, SortOrder2) -> DataSource.Factory<Int, T>
) : BaseViewModel(
    remoteRepository,
    favoriteRepository,
    handler,
    watchStatusRepository,
    settings
) {

    /**
     * Read from the stored property once, at construction; after that it changes only through
     * loadPages, which also writes it back.
     */
    var sortOrder: SortOrder2 = storedSortOrder.get()
        private set

    /**
     * Starts as a MutableLiveData with no value, so observers receive nothing until the first
     * loadPages.
     */
    private var results: LiveData<PagedList<T>> = MutableLiveData()
    val resultsData: LiveData<PagedList<T>>
        get() = results

    fun loadPages(categoryId: Int, order: SortOrder2) {
        // An equal order skips the write, so the stored property is only set when the order really
        // changes.
        if (order != sortOrder) {
            storedSortOrder.set(order)
            sortOrder = order
        }
        // Loads pages of 50, starts with 100, fetches more within 100 items of the loaded edge,
        // and keeps at most 250 items in memory; placeholders let the grid size itself to the full
        // count before every page arrives.
        results = LivePagedListBuilder(source(categoryId, order),
            PagedList.Config.Builder()
                .setPageSize(50)
                .setPrefetchDistance(100)
                .setInitialLoadSizeHint(100)
                .setMaxSize(250)
                .setEnablePlaceholders(true)
                .build()
        ).build()
    }
}

package app.ui.series

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.core.Settings
import app.repository.FavoriteRepository
import app.repository.RemoteRepository
import app.repository.SeriesRepository
import app.repository.WatchStatusRepository
import app.ui.content.BaseViewModel
import com.welbera.dataprovider.models.SeriesResult
import com.welbera.dataprovider.models.SortOrder2
import kotlinx.coroutines.CoroutineExceptionHandler

class SeriesViewModel(
    remoteRepository: RemoteRepository,
    private val seriesRepository: SeriesRepository,
    watchStatusRepository: WatchStatusRepository,
    favoriteRepository: FavoriteRepository,
    private val settings: Settings,
    handler: CoroutineExceptionHandler
) : BaseViewModel(
    remoteRepository,
    favoriteRepository,
    handler,
    watchStatusRepository,
    settings
) {

    private var currentIndex = -1
    private var sortOrder: SortOrder2 = settings.seriesSortOrder

    /**
     * Replaced wholesale on each load rather than updated, so observers of the old instance see
     * nothing new.
     */
    private var seriesResults: LiveData<PagedList<SeriesResult>> = MutableLiveData()
    val seriesResultsData: LiveData<PagedList<SeriesResult>>
        get() = seriesResults

    fun loadPages(index: Int, order: SortOrder2) {
        // Settings are written only when the order changes, so repeated loads with the same order
        // skip the write.
        if (order != sortOrder) {
            settings?.seriesSortOrder = order
            sortOrder = order
        }
        // With placeholders on, the list reports its full size up front; maxSize 250 lets pages
        // far from the viewport be dropped, and it must stay at least pageSize plus twice
        // prefetchDistance (50 + 200).
        seriesResults = LivePagedListBuilder(seriesRepository.seriesSource(index, order),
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

package app.movies

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.core.Settings
import app.repository.FavoriteRepository
import app.repository.MovieRepository
import app.repository.RemoteRepository
import app.repository.WatchStatusRepository
import app.ui.content.BaseViewModel
import com.welbera.dataprovider.models.MovieResult
import com.welbera.dataprovider.models.SortOrder2
import kotlinx.coroutines.CoroutineExceptionHandler

class MoviesViewModel(
    remoteRepository: RemoteRepository,
    private val movieRepository: MovieRepository,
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

    private var sortOrder: SortOrder2 = settings.movieSortOrder

    private var movieResults: LiveData<PagedList<MovieResult>> = MutableLiveData()
    val movieResultsData: LiveData<PagedList<MovieResult>>
        get() = movieResults

    fun loadPages(index: Int, order: SortOrder2) {
        if (order != sortOrder) {
            settings?.movieSortOrder = order
            sortOrder = order
        }
        movieResults = LivePagedListBuilder(movieRepository.pagedMovies(index, order),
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

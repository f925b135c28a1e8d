package app.movies

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.Config
import androidx.paging.PagedList
import androidx.paging.toLiveData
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
    settings: Settings,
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
        movieResults = movieRepository.pagedMovies(index, order).toLiveData(
            Config(
                pageSize = 50,
                prefetchDistance = 100,
                initialLoadSizeHint = 100,
                maxSize = 250,
                enablePlaceholders = true
            )
        )
    }
}

/*
 * Hands every dependency straight to PagedGridViewModel and adds two bound references,
 * settings::movieSortOrder and movieRepository::pagedMovies. These tie the shared paged grid to
 * MovieResult items. The class adds no behaviour of its own.
 */
package app.movies

import app.core.Settings
import app.repository.FavoriteRepository
import app.repository.MovieRepository
import app.repository.RemoteRepository
import app.repository.WatchStatusRepository
import app.ui.content.PagedGridViewModel
import com.welbera.dataprovider.models.MovieResult
import kotlinx.coroutines.CoroutineExceptionHandler

class MoviesViewModel(
    remoteRepository: RemoteRepository,
    movieRepository: MovieRepository,
    watchStatusRepository: WatchStatusRepository,
    favoriteRepository: FavoriteRepository,
    settings: Settings,
    handler: CoroutineExceptionHandler
) : PagedGridViewModel<MovieResult>(
    remoteRepository,
    watchStatusRepository,
    favoriteRepository,
    settings,
    handler,
    settings::movieSortOrder,
    movieRepository::pagedMovies
)

/*
 * Builds the paged grid view model for series by passing its repositories, settings and exception
 * handler unchanged to PagedGridViewModel. It also passes the series sort order setting and the
 * series repository's source as function references, which the base class calls itself.
 */
package app.ui.series

import app.core.Settings
import app.repository.FavoriteRepository
import app.repository.RemoteRepository
import app.repository.SeriesRepository
import app.repository.WatchStatusRepository
import app.ui.content.PagedGridViewModel
import com.welbera.dataprovider.models.SeriesResult
import kotlinx.coroutines.CoroutineExceptionHandler

class SeriesViewModel(
    remoteRepository: RemoteRepository,
    seriesRepository: SeriesRepository,
    watchStatusRepository: WatchStatusRepository,
    favoriteRepository: FavoriteRepository,
    settings: Settings,
    handler: CoroutineExceptionHandler
) : PagedGridViewModel<SeriesResult>(
    remoteRepository,
    watchStatusRepository,
    favoriteRepository,
    settings,
    handler,
    settings::seriesSortOrder,
    seriesRepository::seriesSource
)

/*
 * Adds nothing to BaseViewModel; it only forwards the remote and favorite repositories, settings
 * and exception handler so CatchupFragment can build it through its factory.
 */
package catchup2

import app.ui.content.BaseViewModel
import app.core.Settings
import app.repository.FavoriteRepository
import app.repository.RemoteRepository
import kotlinx.coroutines.CoroutineExceptionHandler

class CatchupViewModel(
    remoteRepository: RemoteRepository,
    favoriteRepository: FavoriteRepository,
    settings: Settings,
    handler: CoroutineExceptionHandler
) : BaseViewModel(
    repository = remoteRepository,
    favoriteRepository = favoriteRepository,
    settings = settings,
    handler = handler
)

package app.ui.content

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.Settings
import app.details.DetailsViewModel
import app.repository.FavoriteRepository
import app.repository.RemoteRepository
import app.repository.WatchStatusRepository
import com.welbera.dataprovider.models.ThemeManifest
import kotlinx.coroutines.CoroutineExceptionHandler

@Suppress("UnnecessaryAbstractClass")
abstract class BaseViewModel constructor(
    repository: RemoteRepository,
    favoriteRepository: FavoriteRepository,
    handler: CoroutineExceptionHandler,
    watchStatusRepository: WatchStatusRepository? = null,
    private val settings: Settings? = null
) : DetailsViewModel(repository, favoriteRepository, settings, watchStatusRepository, handler) {

    /**
     * This one LiveData is read-only to observers through loading and writable by
     * subclasses through mutableLoadingData. BaseBrowseFragment treats true as loading.
     */
    private val loadingData = MutableLiveData<Boolean>()

    val loading: LiveData<Boolean>
        get() = loadingData

    protected val mutableLoadingData: MutableLiveData<Boolean>
        get() = loadingData

    fun setTheme(theme: ThemeManifest) {
        // Without Settings the selection is dropped.
        settings?.selectedTheme = theme
    }

}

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
    private val appTheme: Settings? = null
) : DetailsViewModel(repository, favoriteRepository, appTheme, watchStatusRepository, handler) {

    /**
     * This one LiveData is read-only to observers through themeLiveDataPub and writable by
     * subclasses through mutableThemeLiveData. BaseBrowseFragment treats true as loading.
     */
    private val themeLiveData = MutableLiveData<Boolean>()

    protected val themeHelper get() = appTheme

    val themeLiveDataPub: LiveData<Boolean>
        get() = themeLiveData

    protected val mutableThemeLiveData: MutableLiveData<Boolean>
        get() = themeLiveData

    fun setTheme(theme: ThemeManifest) {
        // Without a SessionStore the selection is dropped.
        themeHelper?.selectedTheme = theme
    }

}

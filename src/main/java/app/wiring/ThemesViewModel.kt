/*
 * Fetches themes from AppRepository in a coroutine and publishes them through the read-only
 * themesLiveData. A failure sets an error text in messageData, inherited from BaseViewModel.
 */
package app.wiring

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.content.BaseViewModel
import app.core.Settings
import app.repository.AppRepository
import app.repository.FavoriteRepository
import app.repository.RemoteRepository
import app.session.Resource
import com.welbera.dataprovider.models.AppTheme
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ThemesViewModel(
    remoteRepository: RemoteRepository,
    private val repository: AppRepository,
    settings: Settings,
    favoriteRepository: FavoriteRepository,
    handler: CoroutineExceptionHandler
): BaseViewModel(remoteRepository, favoriteRepository, handler, settings = settings) {
    private val _themesLiveData = MutableLiveData<List<AppTheme>>()
    val themesLiveData: LiveData<List<AppTheme>>
        get() = _themesLiveData

    fun loadThemes() {
        // viewModelScope cancels the fetch when the ViewModel is cleared. Main lets LiveData be
        // set with value rather than postValue.
        viewModelScope.launch(Dispatchers.Main) {
            val result = repository.getThemes()
            if(result.status == Resource.Status.SUCCESS) {
                // A success with null data publishes an empty list rather than nothing.
                _themesLiveData.value = result.data ?: emptyList()
            } else {
                // Any status other than SUCCESS leaves the last published list in place.
                messageData.value = "Error getting themes"
            }
        }
    }
}

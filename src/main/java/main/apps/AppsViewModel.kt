/*
 * Loads app items from the repository in a coroutine and exposes them as read-only LiveData,
 * sending failures to the inherited message stream instead.
 */
package main.apps

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.content.BaseViewModel
import app.repository.AppRepository
import app.repository.FavoriteRepository
import app.repository.RemoteRepository
import app.session.Resource
import com.welbera.dataprovider.models.AppItem
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class AppsViewModel(
    remoteRepository: RemoteRepository,
    private val repository: AppRepository,
    favoriteRepository: FavoriteRepository,
    handler: CoroutineExceptionHandler
) : BaseViewModel(remoteRepository, favoriteRepository, handler) {

    private val _apps = MutableLiveData<List<AppItem>>()

    val apps: LiveData<List<AppItem>> get() = _apps

    /**
     * Each call starts a new coroutine in viewModelScope. A success with null data posts an empty
     * list, and any non-success status posts a fixed error text.
     */
    fun loadApps() {
        viewModelScope.launch {
            val apps = repository.getApps()
            if (apps.status == Resource.Status.SUCCESS)
                _apps.postValue(apps.data ?: emptyList())
            else
                messageData.postValue("Error getting apps")
        }
    }
}

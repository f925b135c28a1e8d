/*
 * Loads the seasons of a series into the menu LiveData inherited from MenuViewModel, within
 * viewModelScope.
 */
package app.seasons

import androidx.lifecycle.viewModelScope
import app.navigation.MenuViewModel
import app.repository.RemoteRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class SeasonsNavigationViewModel(
    private val remoteRepository: RemoteRepository,
    private val handler: CoroutineExceptionHandler
) : MenuViewModel() {

    fun updateData(seriesId: Int) {
        viewModelScope.launch(handler) {
            // If getSeasons throws, the injected handler receives it and the current menus stay
            // unchanged.
            mutableMenus.value = remoteRepository.getSeasons(seriesId)
        }
    }
}

/*
 * Loads event categories into the menu list inherited from MenuViewModel, through an actor that
 * runs on the main dispatcher within the view model's scope.
 */
package app.eventcategories

import androidx.lifecycle.viewModelScope
import app.navigation.MenuViewModel
import app.repository.RemoteRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor

class EventCategoriesViewModel(
    private val remoteRepository: RemoteRepository,
    private val handler: CoroutineExceptionHandler
) : MenuViewModel() {

    @Suppress("EXPERIMENTAL_API_USAGE")
    private val categoriesActor = viewModelScope.actor<Unit>(Dispatchers.Main, Channel.CONFLATED) {
        // Requests are handled one at a time; those that arrive during a load merge into a single
        // further load, and each load replaces the whole menu list.
        for (event in channel) {
            mutableMenus.value = remoteRepository.eventCategories()
        }
    }

    fun refresh() {
        // trySend never suspends, and with a conflated channel an extra request replaces the pending
        // one.
        categoriesActor.trySend(Unit)
    }

}

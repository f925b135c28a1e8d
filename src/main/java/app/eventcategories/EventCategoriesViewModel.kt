package app.eventcategories

import androidx.lifecycle.viewModelScope
import app.navigation.NavigationViewModel
import app.repository.RemoteRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import te.c1_2
import te.h0_2

class EventCategoriesViewModel(
    private val remoteRepository: RemoteRepository,
    private val handler: h0_2
) : NavigationViewModel() {

    @Suppress("EXPERIMENTAL_API_USAGE")
    private val categoriesActor = viewModelScope.actor<Unit>(c1_2.c(), Channel.CONFLATED) {
        for (event in channel) {
            categories.value = remoteRepository.eventCategories()
        }
    }

    fun refresh() {
        // offer never suspends, and with a conflated channel an extra request replaces the pending
        // one.
        categoriesActor.offer(Unit)
    }

}

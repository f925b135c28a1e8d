/*
 * Loads one channel's catchup schedule and exposes its days as menu entries, keeping each day's
 * full list in catchupByChannel for the fragment to read. selectChannel feeds an actor on the main
 * dispatcher, so loads run one after another and both catchupByChannel and the menus are written
 * on the main thread.
 */
package di.factories

import androidx.lifecycle.viewModelScope
import com.welbera.dataprovider.models.Catchup
import app.core.convertDateFormat
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import models.MenuEntry
import app.navigation.MenuViewModel
import app.repository.RemoteRepository

class CatchupDaysViewModel(
    private val remoteRepository: RemoteRepository,
    private val handler: CoroutineExceptionHandler
) : MenuViewModel() {

    val catchupByChannel = hashMapOf<String, List<Catchup>>()

    // Loads the catchup dates of each requested channel; only the latest request is kept
    private val programActor = viewModelScope.actor<Int>(
        context = Dispatchers.Main,
        capacity = Channel.CONFLATED,
    ) {
        for (id in channel) {
            val catchupsMap = remoteRepository.getCatchups(id)

            // Each map key is parsed as an Int for the menu id and reformatted by
            // convertDateFormat for the label. Menu order follows the returned map's iteration
            // order.
            val dates = catchupsMap.map { (key, _) ->
                key.toInt() to key.convertDateFormat()
            }.map { (id, date) ->
                MenuEntry(id, date)
            }

            // The map is cleared first so days from the previously loaded channel do not stay next
            // to the new ones.
            catchupByChannel.clear()
            catchupByChannel += catchupsMap

            // Menus are published only after the map is filled, so any position the fragment then
            // selects already has its list.
            mutableMenus.value = dates
        }
    }

    fun selectChannel(channel: Int) {
        // trySend never suspends here. On the conflated channel it overwrites an id that has not
        // been taken yet, and once the scope is cancelled it fails without throwing.
        programActor.trySend(channel)
    }

}

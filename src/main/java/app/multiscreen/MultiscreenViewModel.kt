/*
 * Holds multiscreen state: the category and channel lists exposed as flows, plus server and user,
 * which are read fresh from Settings on each access. loadCategories keeps a StateFlow updated from
 * the repository. loadChannels pushes one channel list into a shared flow that observers must
 * already be collecting.
 */
package app.multiscreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Settings
import app.repository.CategoriesRepository
import app.repository.ChannelRepository
import com.welbera.dataprovider.models.Category
import com.welbera.dataprovider.models.ChannelResult
import com.welbera.dataprovider.models.Server
import com.welbera.dataprovider.models.User
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class MultiscreenViewModel(
    private val categoriesRepository: CategoriesRepository,
    private val channelRepository: ChannelRepository,
    private val settings: Settings
)  : ViewModel() {

    private val categoriesFlow = MutableStateFlow(listOf<Category>())
    /**
     * With no replay buffer, a list emitted while nobody is collecting is dropped.
     */
    private val channelsFlow = MutableSharedFlow<List<ChannelResult>>()

    val server: Server? get() = settings.server
    val user: User? get() = settings.user
    var selectedIndex: Int = -1

    suspend fun fetchChannel(channelId: Int): ChannelResult? {
        return channelRepository.channelWithId(channelId)
    }

    fun observeCategories(): StateFlow<List<Category>> = categoriesFlow

    fun observeChannels(): MutableSharedFlow<List<ChannelResult>> = channelsFlow

    fun loadCategories() {
        viewModelScope.launch {
            // The flag is true when no parental PIN is set; each call starts another collection
            // that runs until the view model is cleared.
            categoriesRepository.getLiveCategories(!settings.hasParentalPin).collect {
                categoriesFlow.value = it
            }
        }
    }

    fun loadChannels(categoryId: Int) {
        viewModelScope.launch {
            // Only the first emitted list is forwarded
            channelRepository.getChannelsFlow(categoryId).first {
                observeChannels().emit(it)
                // Returning true ends collection after this list and cancels the upstream flow.
                true
            }
        }
    }
}

/*
 * Backs a favorites screen. It streams the stored favorites into LiveData, loads a single channel,
 * movie or series by id when asked, and saves a reordered favorites list. Every call launches in
 * viewModelScope, so its work is cancelled when the view model is cleared.
 */
package app.favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.content.BaseViewModel
import app.core.EventLiveData
import app.core.Settings
import app.repository.ChannelRepository
import app.repository.FavoriteRepository
import app.repository.MovieRepository
import app.repository.RemoteRepository
import app.repository.SeriesRepository
import app.repository.WatchStatusRepository
import com.welbera.dataprovider.models.Channel
import com.welbera.dataprovider.models.ChannelResult
import com.welbera.dataprovider.models.FavoriteWithData
import com.welbera.dataprovider.models.MovieResult
import com.welbera.dataprovider.models.SeriesResult
import java.util.Date
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FavoritesViewModel(
    repository: RemoteRepository,
    private val favoriteRepository: FavoriteRepository,
    private val channelRepository: ChannelRepository,
    private val movieRepository: MovieRepository,
    private val seriesRepository: SeriesRepository,
    watchStatusRepository: WatchStatusRepository,
    handler: CoroutineExceptionHandler,
    settings: Settings
) : BaseViewModel(repository, favoriteRepository, handler, watchStatusRepository, settings) {
    var channel = EventLiveData<Channel?>()
        private set
    var selectedIndex = MutableLiveData(-1)
        private set
    val movie = EventLiveData<MovieResult?>()
    private val channelResult = EventLiveData<ChannelResult?>()
    val seriesResult = EventLiveData<SeriesResult?>()
    private val mutableFavorites = MutableLiveData<List<FavoriteWithData>>()
    val favorites: LiveData<List<FavoriteWithData>> get() = mutableFavorites

    fun loadFavorites() {
        viewModelScope.launch {
            // collectLatest keeps running until viewModelScope is cancelled, so each later change
            // to the stored favorites replaces the published list. Setting value directly works
            // because viewModelScope runs on the main thread.
            favoriteRepository.getAll().collectLatest {
                mutableFavorites.value = it
            }
        }
    }

    fun loadChannel(id: Int) {
        viewModelScope.launch {
            // Whatever the repository returns is published unchanged, including null.
            channel.value = channelRepository.channelWithId(id)
        }
    }

    fun loadMovie(id: Int) {
        viewModelScope.launch {
            movie.value = movieRepository.movie(id)
        }
    }

    fun loadSeries(id: Int) {
        viewModelScope.launch {
            seriesResult.value = seriesRepository.series(id)
        }
    }

    /**
     * The list's current order becomes the saved order, for example after the user drags items
     * into place.
     */
    fun updateFavorites(list: List<FavoriteWithData>) {
        viewModelScope.launch {
            favoriteRepository.updateAll(
                list.mapIndexed { index, item ->
                    item.order = index + 1
                    // A new Date is made for each item, so the timestamps within one save can
                    // differ slightly.
                    item.updatedAt = Date()
                    item
                }
            )
        }
    }
}

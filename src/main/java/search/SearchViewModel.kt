/*
 * Backs a search screen: each text passed to search replaces the query, which switches the paged
 * results over to a new list from the search repository. Selecting a channel, movie or series by
 * id loads it in the view model's coroutine scope and places it in the EventLiveData for that
 * kind, which the screen reads through the matching getter.
 */
package search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.core.EventLiveData
import app.repository.ChannelRepository
import app.repository.FavoriteRepository
import app.repository.MovieRepository
import app.repository.RemoteRepository
import app.repository.SearchRepository
import app.repository.SeriesRepository
import app.ui.content.BaseViewModel
import com.welbera.dataprovider.models.ChannelResult
import com.welbera.dataprovider.models.MovieResult
import com.welbera.dataprovider.models.SearchResult
import com.welbera.dataprovider.models.SeriesResult
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class SearchViewModel(
    repository: RemoteRepository,
    favoriteRepository: FavoriteRepository,
    private val searchRepository: SearchRepository,
    private val channelRepository: ChannelRepository,
    private val movieRepository: MovieRepository,
    private val seriesRepository: SeriesRepository,
    handler: CoroutineExceptionHandler
) : BaseViewModel(repository, favoriteRepository, handler) {
    private val query = MutableLiveData<String>()
    /**
     * switchMap drops the previous paged list whenever query changes; nothing loads before the
     * first search call, since query starts with no value, and pages hold 20 items.
     */
    private val searchResults: LiveData<PagedList<SearchResult>> = Transformations.switchMap(query) {
        LivePagedListBuilder(searchRepository.search(it), 20).build()
    }
    private val channelResult = EventLiveData<ChannelResult?>()
    private val movieResult = EventLiveData<MovieResult?>()
    private val seriesResult = EventLiveData<SeriesResult?>()

    fun getSearchResults() = searchResults
    fun getChannelResult() = channelResult
    fun getMovieResult() = movieResult
    fun getSeriesResult() = seriesResult

    fun search(text: String) {
        query.value = text
    }

    fun selectChannel(id: Int) {
        // Setting value directly is allowed because viewModelScope runs on the main thread; a null
        // lookup result is passed on as it is.
        viewModelScope.launch { channelResult.value = channelRepository.channelWithId(id) }
    }

    fun selectMovie(id: Int) {
        viewModelScope.launch { movieResult.value = movieRepository.movie(id) }
    }

    fun selectSeries(id: Int) {
        viewModelScope.launch { seriesResult.value = seriesRepository.series(id) }
    }
}

/*
 * Loads the home screen: it fetches the sections, publishes the enabled ones as rows, then fetches
 * each row's items one after another and emits them paired with the section id. Single-item
 * loaders for movies, series, channels, apps and themes run in viewModelScope and publish
 * repository results to event holders. App and theme details are also cached in maps keyed by the
 * item's reference. Calling loadData sets the sections before any sectionItems are emitted.
 */
package home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.core.EventLiveData
import app.core.Settings
import app.repository.AppRepository
import app.repository.ChannelRepository
import app.repository.FavoriteRepository
import app.repository.MovieRepository
import app.repository.RemoteRepository
import app.repository.SeriesRepository
import app.repository.WatchStatusRepository
import app.session.Resource

import com.welbera.dataprovider.models.AppItem
import com.welbera.dataprovider.models.AppNotification
import com.welbera.dataprovider.models.AppTheme
import com.welbera.dataprovider.models.Channel
import com.welbera.dataprovider.models.ChannelResult
import com.welbera.dataprovider.models.MovieResult
import com.welbera.dataprovider.models.SectionItem
import com.welbera.dataprovider.models.SeriesResult
import com.welbera.dataprovider.models.Trending

import app.ui.content.BaseViewModel

import kotlinx.coroutines.launch

import kotlinx.coroutines.CoroutineExceptionHandler

import app.model.RowModel

class HomeViewModel(
    private val repository: AppRepository,
    remoteRepository: RemoteRepository,
    private val movieRepository: MovieRepository,
    favoriteRepository: FavoriteRepository,
    private val seriesRepository: SeriesRepository,
    private val channelRepository: ChannelRepository,
    watchStatusRepository: WatchStatusRepository,
    handler: CoroutineExceptionHandler,
    settings: Settings,
) : BaseViewModel(remoteRepository, favoriteRepository, handler, watchStatusRepository, settings) {
    var channel: Channel? = null

    private val _notifications = MutableLiveData<List<AppNotification>>()
    private val _trendingMovies = MutableLiveData<List<Trending>>()
    private val _trendingSeries = MutableLiveData<List<Trending>>()
    private val _trendingChannels = MutableLiveData<List<Trending>>()
    private val _appItems = MutableLiveData<List<AppItem>>()
    val movieResult = EventLiveData<MovieResult>()
    val channelResult = EventLiveData<ChannelResult>()
    val seriesResult = EventLiveData<SeriesResult>()
    val appInfo = EventLiveData<AppItem>()
    private val appTheme = EventLiveData<AppTheme>()

    private val sectionsData = MutableLiveData<List<RowModel>>()
    /**
     * Read-only view of sectionsData, which changes only when getSections succeeds.
     */
    val sections: LiveData<List<RowModel>> get() = sectionsData

    /**
     * Emits a (section id, items) pair for each row whose item fetch succeeds, so an observer
     * matches items to rows by id; a failed row emits nothing.
     */
    val sectionItems = EventLiveData<Pair<Int, List<SectionItem>>>()

    /**
     * Filled by loadAppInfo and loadThemeInfo, keyed by the item's reference; a later fetch for
     * the same reference overwrites the entry.
     */
    val appItemsById = HashMap<Int, AppItem>()
    val appThemesById = HashMap<Int, AppTheme>()

    private suspend fun loadSectionItems(sectionId: Int): Resource<List<SectionItem>> {
        return repository.getSectionItems(sectionId)
    }

    private suspend fun loadSections() {
        val sections = repository.getSections()
        // On failure the previous rows stay in place and no item fetches run.
        if (sections.status != Resource.Status.SUCCESS) return

        // Only sections flagged as enabled (1) become rows
        val rows = mutableListOf<RowModel>()
        // Example: sections with enabled values 1, 0, 1 give two rows, kept in the order returned;
        // null data gives an empty row list.
        sections.data.orEmpty().forEach { section ->
            if (section.enabled == 1) {
                rows.add(RowModel(section.id, section.title))
            }
        }
        sectionsData.value = rows

        // Rows load one at a time, because each suspend call finishes before the next starts, and
        // only after sectionsData has been set.
        rows.forEach { row ->
            val response = loadSectionItems(row.id)
            if (response.status == Resource.Status.SUCCESS) {
                val items = response.data.orEmpty()
                sectionItems.value = row.id to items
            }
        }
    }

    fun loadAppInfo(item: SectionItem) {
        viewModelScope.launch {
            val response = repository.getAppInfo(item.reference)
            val appInfoNonNull = response.data
            // Both checks are needed: appInfo and the cache change only on success with non-null
            // data.
            if (response.status == Resource.Status.SUCCESS && appInfoNonNull != null) {
                appInfo.value = appInfoNonNull
                appItemsById[item.reference] = appInfoNonNull
            }
        }
    }

    fun loadChannel(channelId: Int) {
        viewModelScope.launch {
            // Unlike the app and theme loaders, channel, movie and series results are posted
            // whatever their status, so observers must check it.
            channelResult.value = channelRepository.channelWithId(channelId)
        }
    }

    fun loadData() {
        viewModelScope.launch {
            loadSections()
        }
    }

    fun loadMovie(movieId: Int) {
        viewModelScope.launch {
            movieResult.value = movieRepository.movie(movieId)
        }
    }

    fun loadSeries(seriesId: Int) {
        viewModelScope.launch {
            seriesResult.value = seriesRepository.series(seriesId)
        }
    }

    fun loadThemeInfo(item: SectionItem) {
        viewModelScope.launch {
            val response = repository.getThemeInfo(item.reference)
            val appThemeNonNull = response.data
            if (response.status == Resource.Status.SUCCESS && appThemeNonNull != null) {
                // Only the map is updated here; nothing observable is emitted when a theme loads.
                appThemesById[item.reference] = appThemeNonNull
            }
        }
    }
}

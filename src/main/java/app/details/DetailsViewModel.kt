/*
 * Backs a media details screen: callers push requests into two conflated, debounced actors, one
 * that loads or republishes item info into infoData and one that resolves a video id to a stream
 * URL in urlData. Both actors run on the main dispatcher with the shared exception handler, so
 * only the newest request in a quiet 500 ms window is handled and a newer one cancels work still
 * running. Favorites, reports and watch status are fire-and-forget coroutines in viewModelScope,
 * and watch updates call the overridable onStatusUpdated hook afterwards. onCleared closes both
 * actors before the scope is torn down.
 */
package app.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.EventLiveData
import app.core.Settings
import app.repository.FavoriteRepository
import app.repository.RemoteRepository
import app.repository.WatchStatusRepository
import com.welbera.dataprovider.models.AppItem
import com.welbera.dataprovider.models.AppTheme
import com.welbera.dataprovider.models.Episode
import com.welbera.dataprovider.models.PlayerItem
import com.welbera.dataprovider.models.Report
import com.welbera.dataprovider.models.SortOrder2
import com.yausername.youtubedl_android.YoutubeDL
import com.yausername.youtubedl_android.YoutubeDLRequest
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class DetailsViewModel(
   private val repository: RemoteRepository,
    private val favoriteRepository: FavoriteRepository,
    private val settings: Settings?,
    private val watchRepository: WatchStatusRepository?,
    private val handler: CoroutineExceptionHandler
) : ViewModel() {

    var videoUrl: String? = null
    private var pendingJob: Job? = null
    val messageData = EventLiveData<String>()
    val infoData = EventLiveData<Any>()
    val urlData = EventLiveData<String>()
    private val counterData = EventLiveData<Int>()
    open val seriesId = -1
    val sortOrderData = EventLiveData<SortOrder2>()


    data class InfoData(val type: InfoType, val data: Any)

    enum class InfoType {
        MOVIE, SERIES, EPISODE, APP, THEME
    }

    // Keeps only the latest request and handles it once 500 ms pass without a newer one.
    private val infoActor = viewModelScope.actor<InfoData>(Dispatchers.Main + handler, Channel.CONFLATED) {
        // collectLatest cancels a movie or series load still suspended when a newer request gets
        // through the debounce, so infoData only receives the latest result; the data's runtime
        // type must match its InfoType or the cast throws.
        consumeAsFlow().debounce(500).collectLatest {
            when (it.type) {
                InfoType.MOVIE -> loadMovieInfo(it.data as Int)
                InfoType.SERIES -> loadSeriesInfo(it.data as Int)
                InfoType.EPISODE -> setEpisode(it.data as Episode)
                InfoType.APP -> setAppItem(it.data as AppItem)
                InfoType.THEME -> setTheme(it.data as AppTheme)
            }
        }
    }

    private fun setEpisode(episode: Episode) {
        infoData.postValue(episode)
    }

    private fun setAppItem(item: AppItem) {
        infoData.postValue(item)
    }

    private fun setTheme(theme: AppTheme) {
        infoData.postValue(theme)
    }

    private suspend fun loadMovieInfo(id: Int) {
        // Assigning value directly is valid here because the actor runs on Dispatchers.Main.
        infoData.value = repository.getMovieInfo(id)
    }

    private suspend fun loadSeriesInfo(id: Int) {
        infoData.value = repository.getSeriesInfo(id)
    }

    fun sendInfo(infoData: InfoData) {
        // trySend on a conflated channel never suspends and overwrites any unread request; its
        // result is ignored, so a send after onCleared closed the actor is simply dropped.
        infoActor.trySend(infoData)
    }


    fun removeFavorite(type: String, id: Int) {
        viewModelScope.launch(Dispatchers.Main + handler) {
            favoriteRepository.removeFavorite(type, id)
        }
    }

    fun report(id: Int, type: String, message: String) {
        viewModelScope.launch(handler) {
            repository.report(Report(id, type, message))
        }
    }

    fun reset() {

    }

    open fun onStatusUpdated() {}

    fun updateMovieStatus(id: Int, stopPosition: Long) {
        viewModelScope.launch(Dispatchers.IO + handler) {
            // Positions over 120000 ms map to "watching" and the rest to "watched"; for example
            // 90000 gives "watched" and 150000 gives "watching".
            val status =
                if (stopPosition > TimeUnit.MINUTES.toMillis(2)) "watching" else "watched"
            watchRepository?.updateMovieStatus(id, stopPosition, status)
            // Runs on the IO dispatcher after the update returns, and still runs when
            // watchRepository is null and nothing was stored.
            onStatusUpdated()
        }
    }

    fun updateSeriesStatus(seriesId: Int, episodeId: Int, stopPosition: Long) {
        viewModelScope.launch(Dispatchers.IO + handler) {
            val status =
                if (stopPosition > TimeUnit.MINUTES.toMillis(2)) "watching" else "watched"
            watchRepository?.updateSeriesStatus(
                seriesId,
                episodeId,
                stopPosition,
                status
            )
            onStatusUpdated()
        }

    }

    override fun onCleared() {
        // Closing ends each actor's flow so its collector finishes; viewModelScope itself is
        // cancelled by the framework when the ViewModel is cleared.
        infoActor.close()
        extractionActor.close()
        super.onCleared()
    }

    fun addFavorite(type: String, id: Int) {
        viewModelScope.launch(Dispatchers.Main + handler) {
            favoriteRepository.addFavorite(type, id)
        }
    }

    fun cancelPending() {
        pendingJob?.cancel()
    }


    fun requestExtraction(videoId: String) {
        extractionActor.trySend(videoId)
    }

    private val extractionActor = viewModelScope.actor<String>(Dispatchers.Main + handler, Channel.CONFLATED) {
        consumeAsFlow().debounce(500).collectLatest {
            // getInfo blocks, so it runs on IO, and runCatching turns any extraction error into a
            // failed Result.
            withContext(Dispatchers.IO) {
                runCatching {
                    // The id is put into the watch URL unchanged, and "-f best" asks for the
                    // single best combined format.
                    val streamRequest = YoutubeDLRequest("https://www.youtube.com/watch?v=${it}")
                        .apply {
                            addOption("-f", "best")
                        }
                    YoutubeDL.getInstance().getInfo(streamRequest)
                }
            }.onSuccess {
                // Set back on the main thread. A failed extraction is swallowed by runCatching and
                // leaves urlData unchanged, so observers get no event for it.
                urlData.value = it?.url
            }
        }
    }

    val playerItems: List<PlayerItem> get() = settings?.players?.map {
        // Each player is changed in place rather than copied: only one whose packageName equals
        // the live player's is flagged default. With no settings the list is empty.
        it.apply {
            isDefault = settings?.livePlayer?.packageName == it.packageName
        }
    } ?: emptyList()
}

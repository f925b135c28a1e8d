/*
 * Player state for a series: the episode list, the current index, and saving watch progress for
 * the current episode.
 */
package player.series

import androidx.lifecycle.viewModelScope
import app.core.Settings
import app.player.PlayerViewModel
import app.repository.WatchStatusRepository
import com.welbera.dataprovider.models.Episode
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SeriesPlayerViewModel(
    settings: Settings,
    private val repository: WatchStatusRepository,
    private val handler: CoroutineExceptionHandler
) : PlayerViewModel(settings) {
    /**
     * Must be set before currentEpisode or hasNextEpisode is read, or they throw
     * UninitializedPropertyAccessException.
     */
    lateinit var episodes: Array<Episode>
    var index: Int = 0

    /**
     * Null when the index is out of range.
     */
    val currentEpisode get() = episodes.getOrNull(index)

    /**
     * With 3 episodes, index 1 gives true and index 2 gives false.
     */
    fun hasNextEpisode() = index < episodes.size - 1

    fun updateSeriesStatus(currentPosition: Long, status: String) {
        viewModelScope.launch(Dispatchers.Main + handler) {
            // Runs inside the coroutine, so it uses whatever index holds when the coroutine runs.
            currentEpisode?.let {
                repository.updateSeriesStatus(it.series, it.id, currentPosition, status)
            }
        }
    }
}

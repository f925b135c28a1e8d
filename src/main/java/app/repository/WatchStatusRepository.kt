/*
 * Records playback progress for movies and series episodes. Each update builds a status object
 * stamped with the current time and inserts it through the matching DAO on the IO dispatcher.
 */
package app.repository

import app.dao.MovieStatusDao
import app.dao.SeriesStatusDao
import com.welbera.dataprovider.models.MovieStatus
import com.welbera.dataprovider.models.SeriesStatus
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WatchStatusRepository(
    private val movieStatusDao: MovieStatusDao,
    private val seriesStatusDao: SeriesStatusDao
) {

    suspend fun updateMovieStatus(movieId: Int, position: Long, state: String) =
        withContext(Dispatchers.IO) {
            MovieStatus(movieId).apply {
                this.position = position
                this.status = state
                this.updatedAt = Date()
            }.let {
                movieStatusDao.insert(it)
            }
        }

    suspend fun updateSeriesStatus(seriesId: Int, episodeId: Int, position: Long, state: String) =
        withContext(Dispatchers.IO) {
            // The episode id is stored next to the series id, so SeriesRepository's queries also
            // return which episode was last watched.
            SeriesStatus(seriesId, episodeId).apply {
                this.position = position
                this.status = state
                this.updatedAt = Date()
            }.let {
                // The updatedAt set above is what those queries use to pick the latest status row
                // for each series.
                seriesStatusDao.insert(it)
            }
        }
}

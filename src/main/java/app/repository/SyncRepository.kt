/*
 * Mirrors server playlist data into the local database: categories, channels, movies and series
 * are fetched through ApiService and reconciled with stored rows. For each kind, rows whose IDs
 * are missing from the response are deleted and the response is inserted. Each of the six steps
 * has its own try block, so a failure is counted and logged but later steps still run. Both sync
 * methods call applyAccessToken from BaseRepository before any request. syncPrograms uses the same
 * token setup and then hands the EPG work to the parser.
 */
package app.repository

import app.network.ApiService
import app.network.AuthInterceptor
import app.session.SessionStore
import app.session.XmltvParser
import com.welbera.dataprovider.local.DPDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * settings and authInterceptor are not stored as properties here; they are passed only to
 * BaseRepository, which supplies applyAccessToken.
 */
class SyncRepository(
    private val api: ApiService,
    private val database: DPDatabase,
    settings: SessionStore,
    private val parser: XmltvParser,
    authInterceptor: AuthInterceptor
) : BaseRepository(settings, authInterceptor) {


    /**
     * syncPlaylist returns only COMPLETED or COMPLETED_WITH_ERROR; the other values are not set in
     * this class.
     */
    enum class SyncStatus {
        STARTED,
        WORKING,
        COMPLETED,
        COMPLETED_WITH_ERROR,
        ERROR
    }

    /**
     * Work runs on Dispatchers.IO because every step does network and database calls. A response
     * whose data is null is skipped and not counted as an error.
     */
    suspend fun syncPlaylist(): SyncStatus = withContext(Dispatchers.IO) {
        var errorCount = 0

        applyAccessToken()

        // Synchronize live categories
        try {
            // Fetch live categories from network; nothing is changed when the response has no data
            api.getLiveCategories().data?.let { liveCats ->
                // Compute IDs in memory
                val liveCatIds = liveCats.map { it.categoryId }.toSet()
                val categoryDao = database.categoryDao()
                // Get existing category IDs from the database
                val existingLiveCatIds = categoryDao.getCategoryIdsByType("live")
                // Compute IDs to delete
                val toDeleteLive = existingLiveCatIds - liveCatIds
                // The delete is scoped by the type string, so stale live categories are removed
                // while movie and series categories are left untouched.
                categoryDao.deleteByTypeAndIds(toDeleteLive, "live")
                // Insert new or updated live categories
                categoryDao.insertAll(liveCats)
            }
        } catch (e: Exception) {
            errorCount++
            e.printStackTrace()
        }

        // Synchronize VOD (movie) categories
        try {
            api.getMovieCategories().data?.let { vodCats ->
                val vodCatIds = vodCats.map { it.categoryId }.toSet()
                val vodCategoryDao = database.categoryDao()
                val existingVodCatIds = vodCategoryDao.getCategoryIdsByType("movie")
                val toDeleteVod = existingVodCatIds - vodCatIds
                vodCategoryDao.deleteByTypeAndIds(toDeleteVod, "movie")
                vodCategoryDao.insertAll(vodCats)
            }
        } catch (e: Exception) {
            errorCount++
            e.printStackTrace()
        }

        // Synchronize series categories
        try {
            api.getSeriesCategories().data?.let { seriesCats ->
                val seriesCatIds = seriesCats.map { it.categoryId }.toSet()
                val seriesCategoryDao = database.categoryDao()
                val existingSeriesCatIds = seriesCategoryDao.getCategoryIdsByType("series")
                val toDeleteSeries = existingSeriesCatIds - seriesCatIds
                seriesCategoryDao.deleteByTypeAndIds(toDeleteSeries, "series")
                seriesCategoryDao.insertAll(seriesCats)
            }
        } catch (e: Exception) {
            errorCount++
            e.printStackTrace()
        }

        // Synchronize live streams (channels)
        try {
            // Inside a transaction: delete stored channels missing from the response in batches of 10, then insert
            val resp = api.getLiveStreams()
            // The request is made before the transaction opens, so only database work runs inside
            // it. A null data leaves the lambda early, keeping all stored channels.
            database.channelDao().runInTransaction {
                val incoming = resp.data ?: return@runInTransaction
                val incomingIds = incoming.map { it.streamId }.toSet()
                val channelDao = database.channelDao()
                val existingIds = channelDao.getChannelIds()
                // Example: stored IDs {1,2,3} and incoming {2,3,4} give toDelete {1}; 25 stale IDs
                // would be deleted in batches of 10, 10 and 5.
                val toDelete = existingIds - incomingIds
                toDelete.chunked(10).forEach { batch ->
                    channelDao.deleteByIds(batch)
                }
                channelDao.insertAll(incoming)
            }
        } catch (e: Exception) {
            errorCount++
            e.printStackTrace()
        }

        // Synchronize VOD streams
        try {
            val resp = api.getMovieStreams()
            database.movieDao().runInTransaction {
                val incoming = resp.data ?: return@runInTransaction
                // Movies are matched by streamId, the same key that the channel step uses.
                val incomingIds = incoming.map { it.streamId }.toSet()
                val movieDao = database.movieDao()
                val existingIds = movieDao.getAllStreamIds()
                val toDelete = existingIds - incomingIds
                toDelete.chunked(10).forEach { batch ->
                    movieDao.deleteByIds(batch)
                }
                movieDao.insertAll(incoming)
            }
        } catch (e: Exception) {
            errorCount++
            e.printStackTrace()
        }

        // Synchronize series
        try {
            val resp = api.getSeriesStreams()
            database.seriesDao().runInTransaction {
                val incoming = resp.data ?: return@runInTransaction
                // Series are keyed by seriesId rather than streamId, so getAllIds must return IDs
                // of that kind for the set difference to work.
                val incomingIds = incoming.map { it.seriesId }.toSet()
                val seriesDao = database.seriesDao()
                val existingIds = seriesDao.getAllIds()
                val toDelete = existingIds - incomingIds
                toDelete.chunked(10).forEach { batch ->
                    seriesDao.deleteByIds(batch)
                }
                seriesDao.insertAll(incoming)
            }
        } catch (e: Exception) {
            errorCount++
            e.printStackTrace()
        }

        // Example: if only the series step throws, errorCount is 1 and COMPLETED_WITH_ERROR is
        // returned.
        if (errorCount == 0) SyncStatus.COMPLETED else SyncStatus.COMPLETED_WITH_ERROR
    }

    suspend fun syncPrograms() {
        // No status is returned, and there is no try block here, so any exception from
        // applyAccessToken or parse reaches the caller.
        withContext(Dispatchers.IO) {
            applyAccessToken()

            // Parse the EPG feed
            parser.parse()
        }
    }
}

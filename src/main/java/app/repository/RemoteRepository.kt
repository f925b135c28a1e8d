/*
 * Fetches sports schedules, catchups, series and movie details, and messages from ApiService, then
 * adds channel, favorite and watch-status data from DPDatabase. Each request goes through
 * applyAccessToken first, and every method except report runs on the IO dispatcher. Report,
 * message and sync payloads are serialized with Gson and passed through AesCipher.encrypt before
 * sending. Missing data, or a false status where it is checked, comes back as an empty collection,
 * null or false instead of an error.
 */
package app.repository

import app.network.ApiService
import app.network.AuthInterceptor
import app.session.AesCipher
import app.session.SessionStore
import app.session.formatDate
import com.google.gson.Gson
import com.welbera.dataprovider.local.DPDatabase
import com.welbera.dataprovider.models.Catchup
import com.welbera.dataprovider.models.Episode
import com.welbera.dataprovider.models.EventCategory
import com.welbera.dataprovider.models.Message
import com.welbera.dataprovider.models.MovieInfo
import com.welbera.dataprovider.models.Report
import com.welbera.dataprovider.models.Season
import com.welbera.dataprovider.models.SeriesInfo
import com.welbera.dataprovider.models.SportsEvent
import com.welbera.dataprovider.models.WatchStatusData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

class RemoteRepository(
    settings: SessionStore,
    authInterceptor: AuthInterceptor,
    private val api: ApiService,
    db: DPDatabase,
    private val aes: AesCipher,
    private val gson: Gson
) : BaseRepository(settings, authInterceptor) {
    /**
     * Favorites serves favorite lookups and favorite sync, while history and seriesStatusDao hold
     * movie and episode watch status.
     */
    private val favorites = db.favoriteDao()
    private val history = db.movieStatusDao()
    private val seriesStatusDao = db.seriesStatusDao()
    private val channels = db.channelDao()

    // Sports schedule related APIs

    suspend fun eventCategories(): List<EventCategory> = withContext(Dispatchers.IO) {
        applyAccessToken()
        api.getEventCategories().data ?: emptyList()
    }

    /**
     * A sportId of zero or below selects the all-sports endpoint: 0 calls getSportsScheduleDates,
     * while 7 calls getEventScheduleDates(7).
     */
    suspend fun eventDates(sportId: Int): List<Date> = withContext(Dispatchers.IO) {
        applyAccessToken()
        (if (sportId <= 0) api.getSportsScheduleDates() else api.getEventScheduleDates(sportId)).data?.toList()
            ?: emptyList()
    }

    /**
     * Each event gets its channel attached, then the list is sorted by start time with
     * EventsOnDateComparator.
     */
    suspend fun eventsOnDate(date: String, sportId: Int): List<SportsEvent> = withContext(Dispatchers.IO) {
        applyAccessToken()
        (if (sportId <= 0) api.getSportsEventsByDate(date) else api.getEventsByDate(date, sportId)).data?.onEach {
            // Only the first channel id is resolved, so an event listed on several channels links
            // to just that one.
            if (it.channelIds.isNotEmpty()) {
                it.channel = channels.getChannelById(it.channelIds[0])
            }
        }?.sortedWith(EventsOnDateComparator()) ?: emptyList()
    }

    suspend fun eventsOnDate(date: Date, sportId: Int): List<SportsEvent> = withContext(Dispatchers.IO) {
        // Formats the epoch millis as yyyy-MM-dd and delegates to the String overload.
        eventsOnDate(date.time.formatDate("yyyy-MM-dd"), sportId)
    }

    // APIs for tv show catchup
    suspend fun getCatchups(streamId: Int): Map<String, List<Catchup>> =
        withContext(Dispatchers.IO) {
            applyAccessToken()
            val response = api.getCatchups(streamId)
            // A failed status and missing data both give an empty map, so callers cannot tell
            // failure from no catchups.
            if (response.isStatus) response.data ?: mutableMapOf() else mutableMapOf()
        }

    suspend fun getEpisodes(seriesId: Int, seasonNum: Int): List<Episode> =
        withContext(Dispatchers.IO) {
            applyAccessToken()
            val response = api.getEpisodes(seriesId, seasonNum)
            if (response.isStatus) response.data?.onEach {
                // Episodes with a saved local row take its status and position. Episodes without
                // one keep the values from the API.
                seriesStatusDao.getStatusByEpisodeId(it.id)?.let { ws ->
                    it.status = ws.status
                    it.position = ws.position
                }
            } ?: emptyList() else emptyList()
        }

    suspend fun getMovieInfo(movieId: Int): MovieInfo? = withContext(Dispatchers.IO) {
        applyAccessToken()
        api.getMovieInfo(movieId).data?.apply {
            // Local watch status and the "movie" favorite flag overwrite the fetched info. Null
            // data returns null without any database reads.
            history.getMovieStatus(movieId)?.let {
                status = it.status
                position = it.position
            }
            isFavorite = favorites.isFavorite("movie", movieId)
        }
    }

    suspend fun getSeasons(seriesId: Int): List<Season> =
        withContext(Dispatchers.IO) {
            applyAccessToken()
            val response = api.getSeriesSeasons(seriesId)
            if (response.isStatus) response.data ?: emptyList() else emptyList()
        }

    suspend fun getSeriesInfo(seriesId: Int): SeriesInfo? = withContext(Dispatchers.IO) {
        applyAccessToken()
        api.getSeriesInfo(seriesId).data?.apply {
            isFavorite = favorites.isFavorite("series", seriesId)
        }
    }

    // Messages related APIs
    suspend fun messages(): List<Message> = withContext(Dispatchers.IO) {
        applyAccessToken()
        api.getMessages().data ?: emptyList()
    }

    // Logs/Report related APIs
    suspend fun report(report: Report): Boolean {
        applyAccessToken()
        // This method is not wrapped in withContext, so it runs on the caller's dispatcher and
        // returns only the status flag.
        return api.sendReport(aes.encrypt(gson.toJson(report)))
            .isStatus
    }

    suspend fun sendMessage(message: String): Message? = withContext(Dispatchers.IO) {
        applyAccessToken()
        val response = api.sendMessage(aes.encrypt(message))
        if (response.isStatus) response.data else null
    }

    // Favorites/History/Status sync related APIs
    suspend fun syncFavorites(): Boolean = withContext(Dispatchers.IO) {
        applyAccessToken()
        // Sends the favorites that getFavorites returns for settings.favsSyncTime, which this
        // method never updates.
        val result = api.syncFavorites(
            aes.encrypt(
                gson.toJson(
                    favorites.getFavorites(
                        settings.favsSyncTime
                    )
                )
            )
        )
        if (result.isStatus)
            result.data?.let {
                favorites.insertAll(it)
            }
        result.isStatus
    }

    suspend fun syncWatchStatus(): Boolean = withContext(Dispatchers.IO) {
        applyAccessToken()
        // Both movie and series status tables are sent in full inside one WatchStatusData.
        val result = api.syncWatchStatus(
            aes.encrypt(
                gson.toJson(
                    WatchStatusData(
                        history.getAllStatuses(),
                        seriesStatusDao.getAllStatuses()
                    )
                )
            ),

            )
        if (!result.isStatus) return@withContext result.isStatus

        // On success, server movie and series statuses are inserted locally. Null data still
        // returns true without writing.
        result.data?.let {
            history.insertAll(it.movies)
            seriesStatusDao.insertAll(it.series)
        } ?: return@withContext result.isStatus
        result.isStatus
    }

    //  Update specific message`s read status by -
    // message id, or Update all message`s read status of user at once by -
    // only enter "-1"
    suspend fun updateReadStatus(messageId: Int): Boolean = withContext(Dispatchers.IO) {
        applyAccessToken()
        // The value -1 is sent as the string "all", and any other id is sent as the number itself.
        api.markMessageRead(if (messageId == -1) "all" else messageId)
            .isStatus
    }
}

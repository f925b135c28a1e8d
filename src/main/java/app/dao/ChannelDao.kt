/*
 * Room queries for channels, mostly as ChannelResult rows. Their is_favorite column counts the
 * live Favorite rows for that streamId that are not removed, so it is 0 or a positive count.
 * Single lookups are suspend calls, whole lists come as Flows, and the paged variants return
 * DataSource.Factory objects that a paged list builder reads page by page. Every list query here
 * sorts by num except the favourites one, which sorts by the Favorite order column.
 */
package app.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import com.welbera.dataprovider.models.Channel
import com.welbera.dataprovider.models.ChannelResult
import com.welbera.dataprovider.models.Program
import kotlinx.coroutines.flow.Flow

@Dao
abstract class ChannelDao : BaseDao<Channel>() {
    /**
     * Returns null when no channel has that streamId.
     */
    @Query("SELECT C.*, (SELECT COUNT(*) FROM Favorite WHERE reference = C.streamId AND type = 'live' AND removed = 0) AS is_favorite FROM Channel AS C WHERE C.streamId = :id")
    abstract suspend fun getChannelById(id: Int): ChannelResult?

    @Query("SELECT C.*, (SELECT COUNT(*) FROM Favorite WHERE reference = C.streamId AND type = 'live' AND removed = 0) AS is_favorite FROM Channel AS C WHERE C.streamId IN (:ids) ORDER BY C.num")
    abstract suspend fun getChannelsByIds(ids: IntArray): List<ChannelResult>

    /** Blocking: called per page on the paging fetch executor. */
    @Query("SELECT * FROM Program WHERE channelId = :epgChannelId ORDER BY startTimestamp")
    abstract fun getPrograms(epgChannelId: String?): List<Program>

    /**
     * Looks up by the programme's own id, not by channel.
     */
    @Query("SELECT * FROM Program WHERE id = :programId")
    abstract suspend fun getCurrentProgram(programId: Int): Program?

    @Query("SELECT C.*, (SELECT COUNT(*) FROM Favorite WHERE reference = C.streamId AND type = 'live' AND removed = 0) AS is_favorite FROM Channel AS C WHERE C.categoryId = :categoryId ORDER BY C.num")
    abstract fun getChannelResultsByCategory(categoryId: Int): Flow<List<ChannelResult>>

    @Query("SELECT C.*, (SELECT COUNT(*) FROM Favorite WHERE reference = C.streamId AND type = 'live' AND removed = 0) AS is_favorite FROM Channel AS C ORDER BY C.num")
    abstract fun getChannelResults(): Flow<List<ChannelResult>>

    /**
     * The same SQL as getChannelResultsByCategory, served in pages instead of as a Flow.
     */
    @Query("SELECT C.*, (SELECT COUNT(*) FROM Favorite WHERE reference = C.streamId AND type = 'live' AND removed = 0) AS is_favorite FROM Channel AS C WHERE C.categoryId = :categoryId ORDER BY C.num")
    abstract fun getChannelsPagedByCategory(categoryId: Int): DataSource.Factory<Int, ChannelResult>

    @Query("SELECT C.*, (SELECT COUNT(*) FROM Favorite WHERE reference = C.streamId AND type = 'live' AND removed = 0) AS is_favorite FROM Channel AS C ORDER BY C.num")
    abstract fun getAllChannelsPaged(): DataSource.Factory<Int, ChannelResult>

    /**
     * Keeps only channels whose tvArchive flag is 1.
     */
    @Query("SELECT C.*, (SELECT COUNT(*) FROM Favorite WHERE reference = C.streamId AND type = 'live' AND removed = 0) AS is_favorite FROM Channel AS C WHERE C.tvArchive = 1 ORDER BY C.num")
    abstract fun getArchivePaged(): DataSource.Factory<Int, ChannelResult>

    /**
     * The same query as getChannelsPagedByCategory.
     */
    @Query("SELECT C.*, (SELECT COUNT(*) FROM Favorite WHERE reference = C.streamId AND type = 'live' AND removed = 0) AS is_favorite FROM Channel AS C WHERE C.categoryId = :categoryId ORDER BY C.num")
    abstract fun getChannelsPagedByCategoryId(categoryId: Int): DataSource.Factory<Int, ChannelResult>

    /**
     * The inner join keeps only channels that have a live favourite that is not removed, so
     * is_favorite is the constant 1. A channel with two such rows appears twice.
     */
    @Query("SELECT C.*, 1 AS is_favorite FROM Channel AS C INNER JOIN Favorite AS F ON C.streamId = F.reference WHERE F.type = 'live' AND F.removed = 0 ORDER BY F.`order`")
    abstract fun getFavoriteChannelsPaged(): DataSource.Factory<Int, ChannelResult>

    /**
     * The same query as getAllChannelsPaged.
     */
    @Query("SELECT C.*, (SELECT COUNT(*) FROM Favorite WHERE reference = C.streamId AND type = 'live' AND removed = 0) AS is_favorite FROM Channel AS C ORDER BY C.num")
    abstract fun getAllChannelResultsPaged(): DataSource.Factory<Int, ChannelResult>

    @Query("SELECT streamId FROM Channel")
    abstract suspend fun getChannelIds(): List<Int>

    /**
     * Ids with no matching row are ignored, and an empty list deletes nothing.
     */
    @Query("DELETE FROM Channel WHERE streamId IN (:ids)")
    abstract suspend fun deleteByIds(ids: List<Int>)
}

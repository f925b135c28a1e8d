/*
 * Room access to series: a paged source over SQL built by the caller, one series with its latest
 * episode status and favourite count, and listing and deletion of series ids.
 */
package app.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.welbera.dataprovider.models.Favorite
import com.welbera.dataprovider.models.Series
import com.welbera.dataprovider.models.SeriesResult
import com.welbera.dataprovider.models.SeriesStatus

@Dao
abstract class SeriesDao : BaseDao<Series>() {
    /**
     * Room cannot read tables from raw SQL, so these entities decide when the paged data is
     * invalidated and reloaded.
     */
    @RawQuery(observedEntities = [Series::class, SeriesStatus::class, Favorite::class])
    abstract fun getPagedByQuery(query: SupportSQLiteQuery): DataSource.Factory<Int, SeriesResult>

    /** The series with its most recently updated episode status. */
    @Query("SELECT S.*, SS.episodeId, SS.position, SS.status, (SELECT COUNT(*) FROM Favorite WHERE reference = S.seriesId AND type = 'series' AND removed = 0) AS is_favorite FROM Series AS S LEFT JOIN (SELECT * FROM SeriesStatus WHERE seriesId = :seriesId ORDER BY updatedAt DESC LIMIT 1) SS ON S.seriesId = SS.seriesId WHERE S.seriesId = :seriesId")
    abstract suspend fun getById(seriesId: Int): SeriesResult

    @Query("SELECT seriesId FROM Series")
    abstract suspend fun getAllIds(): List<Int>

    /**
     * Ids with no matching row are ignored, and an empty list deletes nothing.
     */
    @Query("DELETE FROM Series WHERE seriesId IN (:ids)")
    abstract suspend fun deleteByIds(ids: List<Int>)
}

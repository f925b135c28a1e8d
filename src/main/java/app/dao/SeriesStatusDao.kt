/*
 * Room reads of series episode status rows: one by episode id, null when absent, or all rows
 * together.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Query
import com.welbera.dataprovider.models.SeriesStatus

@Dao
abstract class SeriesStatusDao : BaseDao<SeriesStatus>() {
    @Query("SELECT * FROM SeriesStatus WHERE episodeId = :episodeId")
    abstract suspend fun getStatusByEpisodeId(episodeId: Int): SeriesStatus?

    @Query("SELECT * FROM SeriesStatus")
    abstract suspend fun getAllStatuses(): List<SeriesStatus>
}

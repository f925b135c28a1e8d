/*
 * Room queries on the Program table. strftime('%s', 'now') gives seconds, which times 1000
 * compares with the millisecond timestamps. The other calls delete ended programmes and count the
 * rows.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Query
import com.welbera.dataprovider.models.Program

@Dao
abstract class ProgramDao : BaseDao<Program>() {
    /** The programme on air now (times are epoch milliseconds). */
    @Query("SELECT * FROM Program WHERE channelId = :channelId AND startTimestamp <= strftime('%s', 'now') * 1000 AND stopTimestamp > strftime('%s', 'now') * 1000 ORDER BY startTimestamp DESC LIMIT 1")
    abstract suspend fun getCurrentProgram(channelId: String): Program?

    @Query("DELETE FROM Program WHERE stopTimestamp < :time")
    abstract suspend fun deleteBefore(time: Long)

    @Query("SELECT COUNT(*) FROM Program")
    abstract suspend fun count(): Int
}

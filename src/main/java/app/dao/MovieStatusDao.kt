/*
 * Room reads of per-movie status rows: one by movie id, null when absent, or every row at once.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Query
import com.welbera.dataprovider.models.MovieStatus

@Dao
abstract class MovieStatusDao : BaseDao<MovieStatus>() {
    @Query("SELECT * FROM MovieStatus WHERE movieId = :movieId")
    abstract suspend fun getMovieStatus(movieId: Int): MovieStatus?

    @Query("SELECT * FROM MovieStatus")
    abstract suspend fun getAllStatuses(): List<MovieStatus>
}

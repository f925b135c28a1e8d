/*
 * Room access to movies: a paged source over SQL built by the caller, a detail lookup joined with
 * its viewing status and favourite count, and listing and deletion of stream ids.
 */
package app.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.welbera.dataprovider.models.Favorite
import com.welbera.dataprovider.models.Movie
import com.welbera.dataprovider.models.MovieResult
import com.welbera.dataprovider.models.MovieStatus

@Dao
abstract class MovieDao : BaseDao<Movie>() {
    /**
     * Room cannot read table names from raw SQL, so these entities decide which table changes
     * invalidate the paged source.
     */
    @RawQuery(observedEntities = [Movie::class, MovieStatus::class, Favorite::class])
    abstract fun getMoviesPagingSource(query: SupportSQLiteQuery): DataSource.Factory<Int, MovieResult>

    /**
     * The left join keeps movies without a MovieStatus row, with null position and status. The
     * result is null when no movie has that streamId.
     */
    @Query("SELECT M.*, MS.position, MS.status, (SELECT COUNT(*) FROM Favorite WHERE reference = M.streamId AND type = 'movie' AND removed = 0) AS is_favorite FROM Movie AS M LEFT JOIN MovieStatus MS ON M.streamId = MS.movieId WHERE M.streamId = :streamId")
    abstract suspend fun getMovieDetails(streamId: Int): MovieResult?

    @Query("SELECT streamId FROM Movie")
    abstract suspend fun getAllStreamIds(): List<Int>

    @Query("DELETE FROM Movie WHERE streamId IN (:ids)")
    abstract suspend fun deleteByIds(ids: List<Int>)
}

/*
 * Builds raw SQLite queries for paged movie lists and loads the details of a single movie.
 * pagedMovies chooses one of three queries from the category id. Each query joins the watch
 * position and status from MovieStatus, supplies an is_favorite column and appends an ordering
 * clause derived from the SortOrder2 value.
 */
package app.repository

import androidx.sqlite.db.SimpleSQLiteQuery
import app.dao.MovieDao
import app.network.AuthInterceptor
import app.session.SessionStore
import app.session.sortOrderClause
import com.welbera.dataprovider.models.MovieResult
import com.welbera.dataprovider.models.SortOrder2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MovieRepository(
    settings: SessionStore,
    authInterceptor: AuthInterceptor,
    private val movieDao: MovieDao
) :
    BaseRepository(settings, authInterceptor) {

    /**
     * The category id is bound as a query argument, while the sort clause is spliced into the SQL
     * text. is_favorite is a count of matching non-removed movie favorites, so it can exceed 1.
     */
    private fun moviesByCategory(categoryId: Int, order: SortOrder2) = movieDao.getMoviesPagingSource(
        SimpleSQLiteQuery(
            """
            SELECT M.*,MS.position,MS.status,(SELECT COUNT(*) FROM Favorite WHERE reference=M.streamId And type='movie' AND removed=0) AS is_favorite FROM Movie 
        AS M LEFT JOIN MovieStatus MS On M.streamId=MS.movieId WHERE categoryId=? ${order.sortOrderClause(true)}
        """.trimIndent(),
            arrayOf(categoryId)
        )
    )

    /**
     * The inner join on Favorite keeps only movies that have a non-removed movie favorite, so
     * is_favorite is the constant 1 here.
     */
    private fun favoriteMoviesQuery(order: SortOrder2) = movieDao.getMoviesPagingSource(
        SimpleSQLiteQuery(
            """
        SELECT M.*,1 AS is_favorite,MS.position,MS.status FROM Movie AS M INNER JOIN Favorite AS F ON M.streamId=F.reference LEFT JOIN MovieStatus MS ON M.streamId=MS.movieId WHERE F.type='movie' AND 
        F.removed=0 ${order.sortOrderClause(true)}
        """.trimIndent()
        )
    )

    private fun allMoviesQuery(order: SortOrder2) = movieDao.getMoviesPagingSource(
        SimpleSQLiteQuery(
            """
        SELECT M.*,MS.position,MS.status,(SELECT COUNT(*) FROM Favorite WHERE reference=M.streamId And type='movie' AND removed=0) AS is_favorite FROM Movie 
        AS M LEFT JOIN MovieStatus MS On M.streamId=MS.movieId ${order.sortOrderClause(true)}
        """.trimIndent()
        )
    )

    /**
     * For example, categoryId 5 lists that category, -1 lists every movie, and 0 or any value
     * below -1 lists favorites.
     */
    fun pagedMovies(categoryId: Int, order: SortOrder2) = when {
        // Known category
        categoryId > 0 -> moviesByCategory(categoryId, order)
        // All Movies
        categoryId == -1 -> allMoviesQuery(order)
        // Movies favorites
        else -> favoriteMoviesQuery(order)
    }

    suspend fun movie(streamId: Int) = withContext(Dispatchers.IO) {
        movieDao.getMovieDetails(streamId)
    }
}

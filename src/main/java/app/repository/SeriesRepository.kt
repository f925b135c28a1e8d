/*
 * Builds paged Room data sources of series from raw SQL. Each row is joined to the latest watch
 * status for its series and carries a favorite flag. The public seriesSource picks one of three
 * private query builders by category id, and each builder appends the sort clause for the given
 * order before handing the query to the DAO. A single series is loaded by id on the IO dispatcher.
 */
package app.repository

import androidx.paging.DataSource
import androidx.sqlite.db.SimpleSQLiteQuery
import app.dao.SeriesDao
import app.network.AuthInterceptor
import app.session.SessionStore
import app.session.sortOrderClause
import com.welbera.dataprovider.models.SeriesResult
import com.welbera.dataprovider.models.SortOrder2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SeriesRepository(
    settings: SessionStore,
    authInterceptor: AuthInterceptor,
    private val seriesDao: SeriesDao
) :
    BaseRepository(settings, authInterceptor) {

    private fun allSeriesSource(order: SortOrder2): DataSource.Factory<Int, SeriesResult> {
        // The grouped subquery relies on SQLite taking bare columns from the row with the highest
        // updatedAt, so each series joins to its most recent status; series with no status keep
        // null status columns. is_favorite counts non-removed favorite rows, so zero means not a
        // favorite.
        val query = """
        SELECT S.*,SS.episodeId,SS.position,SS.status,(SELECT COUNT(*) FROM Favorite WHERE reference=S.seriesId AND type='series' AND removed=0) AS is_favorite 
        FROM Series AS S LEFT JOIN (SELECT *,MAX(updatedAt) FROM SeriesStatus SS1 GROUP BY seriesId) SS ON S.seriesId=SS.seriesId ${
            order.sortOrderClause(
                false
            )
        }
        """.trimIndent()
        return seriesDao.getPagedByQuery(SimpleSQLiteQuery(query))
    }

    private fun categorySeriesSource(
        categoryId: Int,
        order: SortOrder2
    ): DataSource.Factory<Int, SeriesResult> {
        val query = """
        SELECT S.*,SS.episodeId,SS.position,SS.status,(SELECT COUNT(*) FROM Favorite WHERE reference=S.seriesId AND type='series' AND removed=0) AS is_favorite 
        FROM Series AS S LEFT JOIN (SELECT *,MAX(updatedAt) FROM SeriesStatus SS1 GROUP BY seriesId) SS ON S.seriesId=SS.seriesId WHERE 
        S.categoryId=? ${order.sortOrderClause(false)}
        """.trimIndent()
        // The category id binds to the single ? placeholder.
        return seriesDao.getPagedByQuery(SimpleSQLiteQuery(query, arrayOf(categoryId)))
    }

    private fun favoriteSeriesSource(order: SortOrder2): DataSource.Factory<Int, SeriesResult> {
        // The inner join keeps only series that have a non-removed favorite row, so is_favorite is
        // the constant 1.
        val query = """
        SELECT S.*,SS.episodeId,SS.position,SS.status,1 AS is_favorite FROM Series AS S INNER JOIN Favorite AS F ON S.seriesId=F.reference LEFT JOIN 
        (SELECT *,MAX(updatedAt) FROM SeriesStatus SS1 GROUP BY seriesId) SS ON S.seriesId=SS.seriesId WHERE F.type='series' AND 
        F.removed=0 ${order.sortOrderClause(false)}
        """.trimIndent()
        return seriesDao.getPagedByQuery(SimpleSQLiteQuery(query))
    }

    // A positive id selects one category, -1 selects all series, anything else the favorites.
    fun seriesSource(
        categoryId: Int,
        order: SortOrder2
    ): DataSource.Factory<Int, SeriesResult> {
        return when {
            categoryId > 0 -> categorySeriesSource(categoryId, order)
            categoryId == -1 -> allSeriesSource(order)
            else -> favoriteSeriesSource(order)
        }
    }

    suspend fun series(seriesId: Int): SeriesResult = withContext(Dispatchers.IO) {
        seriesDao.getById(seriesId)
    }
}

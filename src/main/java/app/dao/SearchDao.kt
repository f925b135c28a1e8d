package app.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import com.welbera.dataprovider.models.SearchResult

/** Searches channels, movies and series by name; the pattern is a LIKE pattern. */
@Dao
abstract class SearchDao {
    /**
     * Column names come from the first SELECT, and later branches map by position, so keep the
     * column order the same in all three. The same pattern is bound to every LIKE.
     */
    @Query("SELECT streamId AS id, IFNULL(name, '') AS name, IFNULL(streamIcon, '') AS cover, 'live' AS type FROM Channel WHERE name LIKE :pattern UNION ALL SELECT streamId, IFNULL(name, ''), IFNULL(streamIcon, ''), 'movie' FROM Movie WHERE name LIKE :pattern UNION ALL SELECT seriesId, name, IFNULL(cover, ''), 'series' FROM Series WHERE name LIKE :pattern")
    abstract fun search(pattern: String): DataSource.Factory<Int, SearchResult>
}

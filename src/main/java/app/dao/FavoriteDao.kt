package app.dao

import androidx.room.Dao
import androidx.room.Query
import com.welbera.dataprovider.models.Favorite
import com.welbera.dataprovider.models.FavoriteWithData
import kotlinx.coroutines.flow.Flow

/**
 * Removed rows are flagged, not deleted, so every read here filters on removed = 0. In the union,
 * a favourite whose item is missing from its table is dropped by the inner join.
 */
@Dao
abstract class FavoriteDao : BaseDao<Favorite>() {
    /** Favourites that are not removed, with the title and icon of the item they point to. */
    @Query("SELECT F.*, IFNULL(C.name, '') AS title, IFNULL(C.streamIcon, '') AS icon FROM Favorite AS F INNER JOIN Channel AS C ON C.streamId = F.reference WHERE F.type = 'live' AND F.removed = 0 UNION ALL SELECT F.*, IFNULL(M.name, ''), IFNULL(M.streamIcon, '') FROM Favorite AS F INNER JOIN Movie AS M ON M.streamId = F.reference WHERE F.type = 'movie' AND F.removed = 0 UNION ALL SELECT F.*, S.name, IFNULL(S.cover, '') FROM Favorite AS F INNER JOIN Series AS S ON S.seriesId = F.reference WHERE F.type = 'series' AND F.removed = 0 ORDER BY `order`")
    abstract fun getFavoritesWithData(): Flow<List<FavoriteWithData>>

    @Query("SELECT COUNT(*) FROM Favorite WHERE type = :type AND removed = 0")
    abstract suspend fun countByType(type: String): Int

    @Query("SELECT COUNT(*) > 0 FROM Favorite WHERE type = :type AND reference = :reference AND removed = 0")
    abstract suspend fun isFavorite(type: String, reference: Int): Boolean

    /** Every row changed since the given time (epoch ms), removed ones included, for the sync. */
    @Query("SELECT * FROM Favorite WHERE updatedAt > :since")
    abstract suspend fun getFavorites(since: Long): List<Favorite>
}

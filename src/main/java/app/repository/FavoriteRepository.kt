/*
 * Runs favorite reads and writes on the IO dispatcher. New favorites are numbered within their
 * type, and removals are stored as flagged rows instead of deleted ones.
 */
package app.repository

import app.dao.FavoriteDao
import com.welbera.dataprovider.models.Favorite
import com.welbera.dataprovider.models.FavoriteWithData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FavoriteRepository(
    private val dao: FavoriteDao
) {
    suspend fun getAll() = withContext(Dispatchers.IO) {
        dao.getFavoritesWithData()
    }

    suspend fun addFavorite(type: String, reference: Int) = withContext(Dispatchers.IO) {
        // The order is one more than the current count for this type. With three movie favorites
        // already stored, the new one gets order 4.
        val lastPosition = dao.countByType(type) + 1
        val favorite = Favorite(
            type = type,
            reference = reference,
            order = lastPosition
        )
        dao.insert(favorite)
    }

    suspend fun removeFavorite(type: String, reference: Int) = withContext(Dispatchers.IO) {
        // A removal is written through the same insert call as a row with removed = 1. The movie
        // queries count only rows where removed=0.
        val favorite = Favorite(
            type = type,
            reference = reference,
            removed = 1
        )
        dao.insert(favorite)
    }

    suspend fun updateAll(favorites: List<FavoriteWithData>) = withContext(Dispatchers.IO) {
        dao.insertAll(favorites)
    }
}

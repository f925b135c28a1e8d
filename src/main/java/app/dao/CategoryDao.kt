/*
 * Room queries over the Category table, returned as Flows that re-emit when an observed table
 * changes, ordered by categoryOrder, plus suspend helpers that list and delete the category ids of
 * one type.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Query
import com.welbera.dataprovider.models.Category
import kotlinx.coroutines.flow.Flow

@Dao
abstract class CategoryDao : BaseDao<Category>() {
    /** Live categories that hold at least one channel with an archive (catch-up). */
    @Query("SELECT * FROM Category WHERE categoryType = 'live' AND categoryId IN (SELECT categoryId FROM Channel WHERE tvArchive = 1) ORDER BY categoryOrder")
    abstract fun getCategoriesWithArchive(): Flow<List<Category>>

    /**
     * The same as getCategoriesWithArchive, with locked categories left out.
     */
    @Query("SELECT * FROM Category WHERE categoryType = 'live' AND locked = 0 AND categoryId IN (SELECT categoryId FROM Channel WHERE tvArchive = 1) ORDER BY categoryOrder")
    abstract fun getUnlockedCategoriesWithArchive(): Flow<List<Category>>

    @Query("SELECT * FROM Category WHERE categoryType = 'live' ORDER BY categoryOrder")
    abstract fun getLiveCategories(): Flow<List<Category>>

    /**
     * type is matched exactly against categoryType, for example 'live'.
     */
    @Query("SELECT * FROM Category WHERE categoryType = :type ORDER BY categoryOrder")
    abstract fun getCategoriesByType(type: String): Flow<List<Category>>

    @Query("SELECT * FROM Category WHERE categoryType = :type AND locked = 0 ORDER BY categoryOrder")
    abstract fun getUnlockedCategoriesByType(type: String): Flow<List<Category>>

    @Query("SELECT categoryId FROM Category WHERE categoryType = :type")
    abstract suspend fun getCategoryIdsByType(type: String): List<Int>

    /**
     * Both conditions must match, so an id stored under another type survives. An empty ids
     * collection deletes nothing.
     */
    @Query("DELETE FROM Category WHERE categoryType = :type AND categoryId IN (:ids)")
    abstract suspend fun deleteByTypeAndIds(ids: Collection<Int>, type: String)
}

/*
 * Chooses which CategoryDao query backs each category stream. An archive value of true selects a
 * query without the unlocked filter, and false selects an unlocked-only one, for all categories or
 * for the live, movie or series type. Lock toggling flips the category's flag and writes the
 * category back through the DAO.
 */
package app.repository

import com.welbera.dataprovider.models.Category
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import app.dao.CategoryDao

class CategoriesRepository(private val dao: CategoryDao) {


    fun getAllCategories(archive: Boolean): Flow<List<Category>> {
        return if (archive) {
            dao.getCategoriesWithArchive()
        } else {
            dao.getUnlockedCategoriesWithArchive()

        }
    }

    fun getLiveCategories(archive: Boolean): Flow<List<Category>> {
        return if (archive) {
            dao.getLiveCategories()
        } else {
            dao.getUnlockedCategoriesByType("live")
        }
    }

    fun getMovieCategories(archive: Boolean): Flow<List<Category>> {
        return if (archive) {
            dao.getCategoriesByType("movie")
        } else {
            dao.getUnlockedCategoriesByType("movie")
        }
    }

    fun getSeriesCategories(archive: Boolean): Flow<List<Category>> {
        return if (archive) {
            dao.getCategoriesByType("series")
        } else {
            dao.getUnlockedCategoriesByType("series")
        }
    }

    /**
     * The passed object is changed in place before insert, so callers holding it see the new
     * locked value even if the write then fails.
     */
    suspend fun toggleLockState(category: Category): Unit = withContext(Dispatchers.IO) {
        category.locked = !category.locked
        dao.insert(category)
    }

}

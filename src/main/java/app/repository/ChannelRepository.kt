/*
 * Wraps ChannelDao reads for channels and programs. Single lookups switch to the IO dispatcher,
 * while flows and paging factories are returned directly for the caller to observe. A category id
 * picks the query: a positive id filters by that category, and other ids select all, archive or
 * favourite channels, depending on the method.
 */
package app.repository

import android.annotation.SuppressLint
import androidx.paging.DataSource
import app.dao.ChannelDao
import app.dao.ProgramDao
import com.welbera.dataprovider.models.ChannelResult
import com.welbera.dataprovider.models.Program
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class ChannelRepository(
    private val dao: ChannelDao,
    private val programDao: ProgramDao
) {

    suspend fun channelWithId(channelId: Int): ChannelResult? {
        return withContext(Dispatchers.IO) {
            dao.getChannelById(channelId)
        }
    }

    suspend fun channelsWithIds(ids: IntArray): List<ChannelResult>? {
        return withContext(Dispatchers.IO) {
            dao.getChannelsByIds(ids)
        }
    }

    /**
     * Unlike the lookups around it, this does not switch dispatchers, so it runs on whichever
     * thread calls it.
     */
    fun getPrograms(id: String?): List<Program> {
        return dao.getPrograms(id)
    }

    suspend fun programWithId(programId: Int): Program? {
        return withContext(Dispatchers.IO) {
            dao.getCurrentProgram(programId)
        }
    }

    @SuppressLint("RestrictedApi")
    fun getChannelsFlow(
        categoryId: Int
    ): Flow<List<ChannelResult>> {
        return when {
            // Any id of zero or below returns the full list, since both remaining branches make
            // the same query.
            categoryId > 0 -> dao.getChannelResultsByCategory(categoryId)
            categoryId == -1 -> dao.getChannelResults()
            else -> dao.getChannelResults()
        }
    }

    fun getPagedChannels(
        categoryId: Int
    ): DataSource.Factory<Int, ChannelResult> {
        return when {
            // Here only -1 gives all channels, and every other id of zero or below, such as 0 or
            // -2, gives the archive factory.
            categoryId > 0 -> dao.getChannelsPagedByCategory(categoryId)
            categoryId == -1 -> dao.getAllChannelsPaged()
            else -> dao.getArchivePaged()
        }
    }

    @SuppressLint("RestrictedApi")
    fun getChannelPagingSource(categoryId: Int): DataSource.Factory<Int, ChannelResult> {
        return when {
            // -2 is the Favourites entry that CategoriesNavigationViewModel pins; others give all.
            categoryId > 0 -> dao.getChannelsPagedByCategoryId(categoryId)
            categoryId == -2 -> dao.getFavoriteChannelsPaged()
            else -> dao.getAllChannelResultsPaged()
        }
    }
}

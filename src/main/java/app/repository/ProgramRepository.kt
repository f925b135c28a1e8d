/*
 * Looks up the program currently airing on a given channel by running the DAO query on the IO
 * dispatcher. The base class receives the session store and auth interceptor.
 */
package app.repository

import app.dao.ProgramDao
import app.network.AuthInterceptor
import app.session.SessionStore
import com.welbera.dataprovider.models.Program
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProgramRepository(
    settings: SessionStore,
    authInterceptor: AuthInterceptor,
    private val programDao: ProgramDao
) : BaseRepository(settings, authInterceptor) {

    suspend fun currentProgramFor(channelId: String) = withContext(Dispatchers.IO) {
        programDao.getCurrentProgram(channelId)
    }
}

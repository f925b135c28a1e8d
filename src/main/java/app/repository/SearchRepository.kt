/*
 * Searches through the DAO with the trimmed query wrapped in % wildcards, so "  tom " becomes
 * "%tom%".
 */
package app.repository

import app.dao.SearchDao
import app.network.AuthInterceptor
import app.session.SessionStore
import com.welbera.dataprovider.models.SearchResult

class SearchRepository(
    settings: SessionStore,
    authInterceptor: AuthInterceptor,
    private val searchDao: SearchDao
) : BaseRepository(settings, authInterceptor) {

    fun search(query: String) = searchDao.search("%${query.trim()}%")
}

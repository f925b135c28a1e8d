/*
 * Lets subclasses copy the stored access token onto the shared auth interceptor.
 */
package app.repository

import app.network.AuthInterceptor
import app.session.SessionStore

abstract class BaseRepository(
    protected val settings: SessionStore,
    private val authInterceptor: AuthInterceptor
) {

    protected fun applyAccessToken() {
        authInterceptor.token = settings.accessToken
    }
}

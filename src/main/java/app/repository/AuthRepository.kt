/*
 * Resolves the user's session state against the server and stores what it learns in SessionStore.
 * authorize installs the stored token on the interceptor, fetches the profile and maps the account
 * status to a UserState. When the profile call reports failure, it falls back to login with the
 * saved credentials. login clears the interceptor token, sends the AES-encrypted app id and
 * credentials, and stores the new token, server and, for active accounts, the user. Both run on
 * the IO dispatcher and turn any thrown error into Unauthorized.
 */
package app.repository

import app.network.ApiService
import app.network.AuthInterceptor
import app.session.AesCipher
import app.session.SessionStore
import app.session.UserState
import com.welbera.dataprovider.models.AccessToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.format.DateTimeFormat

class AuthRepository(
    private val settings: SessionStore,
    private val authInterceptor: AuthInterceptor,
    private val aes: AesCipher,
    private val appId: String,
    private val api: ApiService
) {
    suspend fun authorize(): UserState = withContext(Dispatchers.IO) {
        try {
            // With no stored token there is no session yet, so Idle is returned without any
            // network call.
            val token = settings.accessToken ?: return@withContext UserState.Idle
            // The token has to be on the interceptor before getProfile so that the request carries
            // it.
            authInterceptor.token = token
            val response = api.getProfile()
            if (response.isStatus) {
                val profile = response.data ?: run { return@withContext UserState.Error }
                settings.server = profile.server
                // Only "Active" overwrites the stored user; Blocked and Expired return the user
                // but leave the stored one untouched, and any other status string gives Error.
                return@withContext when (profile.user.status) {
                    "Blocked" -> UserState.Blocked(profile.user)
                    "Active" -> {
                        settings.user = profile.user
                        UserState.Success(profile.user)
                    }
                    "Expired" -> UserState.Expired(profile.user)
                    else -> UserState.Error
                }
            } else {
                // Profile request failed: log in again with the saved credentials
                val user = settings.user ?: run { return@withContext UserState.Error }
                return@withContext login(user.username, user.password)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            UserState.Unauthorized
        }
    }


    suspend fun login(username: String, password: String): UserState = withContext(Dispatchers.IO) {
        try {
            // Clearing the token first keeps an old token off the login request.
            authInterceptor.token = null
            val response = api.login(
                aes.encrypt(appId),
                aes.encrypt(username),
                aes.encrypt(password)
            )
            if (response.isStatus) {
                val loginResult = response.data!!
                settings.accessToken = AccessToken().apply {
                    accessToken = loginResult.accessToken
                    // The expiry text must match yyyy-MM-dd HH:mm:ss and is read in the default
                    // time zone as epoch milliseconds; text that does not match throws and ends as
                    // Unauthorized.
                    expiresAt = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
                        .parseMillis(loginResult.expiresAt)
                    tokenType = loginResult.tokenType ?: "Bearer"
                }
                // The stored server is replaced only when the response includes one.
                loginResult.server?.let { settings.server = it }
                val user = loginResult.user ?: return@withContext UserState.Error
                return@withContext when (user.status) {
                    "Blocked" -> UserState.Blocked(user)
                    "Active" -> {
                        settings.user = user
                        UserState.Success(user)
                    }
                    "Expired" -> UserState.Expired(user)
                    else -> UserState.Error
                }
            } else {
                return@withContext UserState.Loading
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            UserState.Unauthorized
        }
    }
}

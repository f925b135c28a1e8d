/*
 * Gives the login screen a login attempt and the stored user config. Each login call returns a new
 * LiveData that runs the repository login when observed and emits the resulting state.
 */
package auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.repository.AuthRepository
import app.session.SessionStore
import app.session.UserState
import com.welbera.dataprovider.models.UserConfig

class LoginViewModel(
    private val authRepository: AuthRepository,
    private val settings: SessionStore
) : ViewModel() {

    fun login(username: String, password: String): LiveData<UserState> =
        liveData { emit(authRepository.login(username, password)) }

    fun getConfig(): LiveData<UserConfig> = settings.config
}

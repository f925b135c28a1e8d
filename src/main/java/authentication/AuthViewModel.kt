package authentication

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.repository.AuthRepository
import app.session.SessionStore
import app.session.UserState
import com.welbera.dataprovider.models.UserConfig

/**
 * Session check of the start screen: the stored user config, and the state of the stored login.
 */
class AuthViewModel(
    private val authRepository: AuthRepository,
    private val settings: SessionStore
) : ViewModel() {

    fun userConfig(): LiveData<UserConfig> = settings.config

    /**
     * A new LiveData per call. authorize runs once it is observed, and again for each new call.
     */
    fun authState(): LiveData<UserState> = liveData { emit(authRepository.authorize()) }
}

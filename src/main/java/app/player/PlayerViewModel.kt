/*
 * Shared base for player view models, exposing a play state that starts true, a writable position
 * in milliseconds, and the user and server read from Settings on each access.
 */
package app.player

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.Settings
import com.welbera.dataprovider.models.Server
import com.welbera.dataprovider.models.User

abstract class PlayerViewModel(private val settings: Settings) : ViewModel() {
    private val _isPlaying = MutableLiveData(true)
    val isPlaying: LiveData<Boolean> get() = _isPlaying
    open var position = 0L

    val user: User?
        get() = settings.user

    val server: Server?
        get() = settings.server
}

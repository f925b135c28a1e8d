/*
 * Exposes a single suspend call that returns the UserConfig, possibly null, yielded by the
 * repository's updateConfig, so callers must run it from a coroutine.
 */
package app.userconfig

import androidx.lifecycle.ViewModel
import app.core.Settings
import app.repository.AppRepository
import com.welbera.dataprovider.models.UserConfig

class UserConfigViewModel(
    private val repository: AppRepository,
    private val settings: Settings
) : ViewModel() {
    suspend fun fetchUserConfig(): UserConfig? {
        return repository.updateConfig()
    }
}

/*
 * Exposes the user config held in Settings as LiveData, read from settings.config on every access.
 */
package app.settings.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.core.Settings
import com.welbera.dataprovider.models.UserConfig

class UserConfigViewModel(private val settings: Settings) : ViewModel() {
    val userConfigLiveData: LiveData<UserConfig>
        get() = settings.config
}

package catchup

import app.core.Settings
import app.player.SettingsViewModel

import com.welbera.dataprovider.models.Catchup

class CatchupSettings(settings: Settings) : SettingsViewModel(settings) {
    /**
     * This must be assigned before first read, or reading it throws.
     */
    lateinit var catchup: Catchup
}

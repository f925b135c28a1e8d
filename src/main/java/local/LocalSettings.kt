package local

import app.core.Settings
import app.player.SettingsViewModel

/** The local player's state: the recording file it plays. */
class LocalSettings(settings: Settings) : SettingsViewModel(settings) {
    /** Must be assigned before first read, or reading it throws. */
    lateinit var catchup: String
}

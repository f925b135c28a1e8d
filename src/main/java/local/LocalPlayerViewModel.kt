package local

import app.core.Settings
import app.player.PlayerViewModel

/** The local player's state: the recording file it plays. */
class LocalPlayerViewModel(settings: Settings) : PlayerViewModel(settings) {
    /** Must be assigned before first read, or reading it throws. */
    lateinit var path: String
}

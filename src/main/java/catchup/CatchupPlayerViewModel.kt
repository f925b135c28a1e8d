/*
 * Player view model that also carries the Catchup being played; it must be assigned before any
 * read.
 */
package catchup

import app.core.Settings
import app.player.PlayerViewModel

import com.welbera.dataprovider.models.Catchup

class CatchupPlayerViewModel(settings: Settings) : PlayerViewModel(settings) {
    lateinit var catchup: Catchup
}

/*
 * Stores a pin by writing it to the parentalPin setting.
 */
package ui.pin

import androidx.lifecycle.ViewModel
import app.core.Settings

class PinViewModel(private val settings: Settings) : ViewModel() {
    fun savePin(pin: String) {
        settings.parentalPin = pin
    }
}

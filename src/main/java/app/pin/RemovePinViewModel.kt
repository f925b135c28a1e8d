/*
 * Checks an entered PIN against the stored one and clears it by storing an empty string.
 */
package app.pin

import androidx.lifecycle.ViewModel
import app.core.Settings

class RemovePinViewModel(
    private val settings: Settings,
) : ViewModel() {

    fun isPinValid(
        pin: String,
    ): Boolean = settings.parentalPin == pin

    fun clearPin() {
        settings.parentalPin = ""
    }

}

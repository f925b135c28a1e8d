/*
 * Checks and replaces the parental PIN in Settings; changePin writes the new PIN only when the old
 * one matches, returning whether it did.
 */
package app.pin2

import androidx.lifecycle.ViewModel
import app.core.Settings

class UpdatePinViewModel(
    private val settings: Settings
) : ViewModel() {
    fun checkOldPin(oldPin:String):Boolean{
        return settings.parentalPin == oldPin
    }

    fun changePin(oldPin:String, newPin:String):Boolean{
        return if(settings.parentalPin == oldPin){
            settings.parentalPin = newPin
            true
        }else
            false
    }
}

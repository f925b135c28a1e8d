/*
 * Singleton dialog button listener that only dismisses the dialog it is given.
 */
package app.core

import android.content.DialogInterface

internal object DismissListener : (DialogInterface?, Int) -> Unit {
    override fun invoke(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}

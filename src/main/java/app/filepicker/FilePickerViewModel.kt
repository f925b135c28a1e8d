/*
 * Supplies the picker's folders: savedPath falls back to StorageConfig.recordingsPath while the
 * stored path is blank and writes straight to settings, and storageRoot is the external storage
 * directory.
 */
package app.filepicker

import android.os.Environment
import androidx.lifecycle.ViewModel
import app.core.Settings
import app.core.StorageConfig

class FilePickerViewModel(
    private val settings: Settings
) : ViewModel() {

    val storageRoot: String
        get() = Environment.getExternalStorageDirectory().path

    var savedPath: String
        get() = if (settings.recPath.isBlank()) {
            StorageConfig.recordingsPath
        } else {
            settings.recPath
        }
        set(value) {
            settings.recPath = value
        }
}

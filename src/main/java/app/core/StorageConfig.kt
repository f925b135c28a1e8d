/*
 * Fixed storage locations: a Recordings folder on external storage and a themes folder in private
 * app files.
 */
package app.core

import android.content.Context
import android.os.Environment
import java.io.File

object StorageConfig {

    val recordingsPath: String = Environment.getExternalStorageDirectory().path + "/Recordings/"

    val iv: String = "YOUR_16_CHAR_KEY"

    fun getThemesDir(context: Context): File {
        return File(context.filesDir, "themes")
    }
}

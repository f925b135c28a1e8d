package local

import android.os.Bundle
import androidx.navigation.NavArgs

/** The local player's arguments: the path of the file to play, under the key "path". */
data class LocalPlayerFragmentArgs(val path: String) : NavArgs {
    companion object {
        /**
         * fromBundle throws IllegalArgumentException when "path" is absent or null, because there
         * is no default value.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): LocalPlayerFragmentArgs =
            LocalPlayerFragmentArgs(requireNotNull(bundle.getString("path")) { "Required argument \"path\" is missing" })
    }
}

/*
 * Navigation arguments for the series player: an episode array, a start index and a resume flag.
 * They are rebuilt from a Bundle by fromBundle. Equality, hashing and text output go by the
 * array's contents.
 */
package player.series

import android.os.Bundle
import androidx.navigation.NavArgs
import com.welbera.dataprovider.models.Episode

class SeriesPlayerArgs(
    val episodes: Array<Episode>,
    val index: Int,
    val resume: Boolean
) : NavArgs {
    /**
     * Arrays compare by reference, so contentEquals is needed for two arg sets with equal episodes
     * to be equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeriesPlayerArgs) return false

        if (!episodes.contentEquals(other.episodes)) return false
        if (index != other.index) return false
        if (resume != other.resume) return false

        return true
    }

    /**
     * Uses contentHashCode so the hash matches the content-based equals.
     */
    override fun hashCode(): Int {
        var result = episodes.contentHashCode()
        result = 31 * result + index
        result = 31 * result + (if (resume) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "SeriesPlayerFragmentArgs(episodes=${episodes.contentToString()}, index=$index, resume=$resume)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SeriesPlayerArgs {
            // Setting the class loader lets the parcelled Episode objects be unparcelled with this
            // app's classes.
            bundle.classLoader = SeriesPlayerArgs::class.java.classLoader
            val __episodes : Array<Episode>
            // Episodes are required: a missing key or a null array both throw
            // IllegalArgumentException.
            if (bundle.containsKey("episodes")) {
                val __array = bundle.getParcelableArray("episodes")
                __episodes = if (__array != null) {
                    // Each element is cast; a non-Episode entry throws ClassCastException.
                    __array.map { it as Episode }.toTypedArray()
                } else {
                    throw IllegalArgumentException("Argument \"episodes\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"episodes\" is missing and does not have an android:defaultValue")
            }
            val __index : Int
            // Index defaults to 0 and resume defaults to true when their keys are absent.
            if (bundle.containsKey("index")) {
                __index = bundle.getInt("index")
            } else {
                __index = 0
            }
            val __resume : Boolean
            if (bundle.containsKey("resume")) {
                __resume = bundle.getBoolean("resume")
            } else {
                __resume = true
            }
            return SeriesPlayerArgs(__episodes, __index, __resume)
        }
    }
}

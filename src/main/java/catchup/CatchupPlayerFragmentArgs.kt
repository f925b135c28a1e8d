/*
 * Holds the two navigation arguments a catchup player screen needs, a Catchup and a channel
 * number, and rebuilds them from a Bundle. fromBundle checks the catchup key, then the channel
 * key, and throws IllegalArgumentException when either is absent or the catchup is null, so
 * callers get a complete object or an exception.
 */
package catchup

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs

import com.welbera.dataprovider.models.Catchup

import java.io.Serializable

data class CatchupPlayerFragmentArgs(
    val catchup: Catchup,
    val channel: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CatchupPlayerFragmentArgs {
            // Set before reading so the stored Catchup can be unmarshalled with this app's
            // classes.
            bundle.setClassLoader(CatchupPlayerFragmentArgs::class.java.classLoader)
            val catchup: Catchup?
            if (bundle.containsKey("catchup")) {
                // Runtime check: throws UnsupportedOperationException unless Catchup is Parcelable
                // or Serializable.
                if (!Parcelable::class.java.isAssignableFrom(Catchup::class.java) && !Serializable::class.java.isAssignableFrom(
                        Catchup::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        Catchup::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                catchup = bundle.get("catchup") as Catchup?
                if (catchup == null) {
                    throw IllegalArgumentException("Argument \"catchup\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"catchup\" is missing and does not have an android:defaultValue")
            }

            return if (bundle.containsKey("channel")) {
                CatchupPlayerFragmentArgs(catchup, bundle.getInt("channel"))
            } else {
                throw IllegalArgumentException("Required argument \"channel\" is missing and does not have an android:defaultValue")
            }
        }
    }
}

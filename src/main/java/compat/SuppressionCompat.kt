package compat

import android.os.Build
import platform.PlatformImplementations

private class SdkIntHolder {
    companion object {
        /**
         * Read by reflection so this works when android.os.Build is missing; any failure, or a
         * value of 0 or less, yields null.
         */
        val sdkInt = try {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        } catch (e: Throwable) {
            null
        }?.takeIf { it > 0 }
    }
}

/**
 * A [PlatformImplementations] which checks the API level before adding a suppressed exception.
 */
public open class SuppressionCompat : PlatformImplementations() {
    /*
     * Checks if [SDK_INT][android.os.Build.VERSION#SDK_INT] is at least the given value.
     *
     * If SDK_INT is not available then it is assumed to be up to date.
     *
     * @param apiLevel API Level to check for
     * @return true if [SDK_INT][android.os.Build.VERSION#SDK_INT] is at least the given value
     */
    private fun isSdkAtLeast(apiLevel: Int) = SdkIntHolder.sdkInt?.let { it >= apiLevel } ?: true

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // A null SDK level counts as new enough, so addSuppressed is called directly off-device
        // too.
        if (isSdkAtLeast(Build.VERSION_CODES.KITKAT)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }
}

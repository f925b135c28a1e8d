/*
 * Registers an activity of a Kodi package as a launcher entry, then walks the app store with the
 * remote. The installed app opens by its MAIN intent, and a second app with no registered activity
 * opens its install address.
 */
package main.apps

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.DeviceTest

/** App store: an installed app opens; one that is not installed is offered for install from its address. */
class AppStoreTest : DeviceTest() {
    @Test
    fun anInstalledAppOpensAndAnotherIsOfferedForInstall() {
        val kodi = ComponentName("org.xbmc.kodi", "org.xbmc.kodi.Splash")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addActivityIfNotPresent(kodi)
            addIntentFilterForActivity(kodi, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        device.launch()
        device.login("demo", "demo123")
        device.settle(5.0)
        repeat(8) { device.press("DPAD_DOWN") } // Appstore
        device.settle(2.0)
        device.press("DPAD_RIGHT")
        device.screenText().let { assertTrue(it, it.contains("Plays local and network media.")) }
        device.press("ENTER")
        // Intents for other packages are not started; they are listed in the screen text instead.
        device.screenText().let { assertTrue(it, it.contains("intent: android.intent.action.MAIN org.xbmc.kodi")) }

        listOf("DPAD_RIGHT", "ENTER").forEach(device::press)
        device.screenText().let { assertTrue(it, it.contains("Install Video Player")) }
        listOf("DPAD_RIGHT", "ENTER").forEach(device::press)
        device.screenText().let { assertTrue(it, it.contains(Regex("intent: android.intent.action.VIEW http://127.0.0.1:\\d+/files/player.apk"))) }
    }
}

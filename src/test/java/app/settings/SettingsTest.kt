/*
 * Drives the Settings pane with key presses after openSettings logs in and moves down the main
 * menu to it. The tests cover the parental PIN and locking a live category, the speed test with a
 * working and an unreachable download address, the recording folder picker, and logout from
 * Account Info. The two speed-test tests share runSpeedTest, which polls the screen once a second.
 * The failing one swaps a system property for the run and sets it back afterwards.
 */
package app.settings

import app.core.StorageConfig
import org.junit.Assert.assertTrue
import org.junit.Test
import start.DeviceTest
import java.nio.file.Paths

/** Settings: the parental PIN is set and a live category locked away; the speed test measures; Account Info logs out. */
class SettingsTest : DeviceTest() {
    private fun openSettings() {
        device.launch()
        device.login("demo", "demo123")
        device.settle(5.0)
        // From Home, ten downs reach Settings, the last entry of the main menu.
        repeat(10) { device.press("DPAD_DOWN") }
        device.settle(1.0)
        device.press("DPAD_RIGHT")
    }

    @Test
    fun aPinIsSetAndALockedCategoryLeavesTheLiveCategories() {
        openSettings()
        listOf("DPAD_DOWN", "DPAD_DOWN", "ENTER").forEach(device::press) // Parental Control: Turn On/Off
        // The same PIN is typed twice, into the entry field and then into the confirmation field
        // below it.
        device.type("1234")
        device.press("DPAD_DOWN")
        device.type("1234")
        listOf("DPAD_DOWN", "DPAD_RIGHT", "ENTER").forEach(device::press) // Save
        device.screenText().let { assertTrue(it, it.contains("> Activated") && it.contains("Live Categories")) }

        listOf("DPAD_RIGHT", "DPAD_RIGHT", "ENTER", "DPAD_DOWN").forEach(device::press) // Live Categories, Sports
        // A long press on Sports locks it.
        device.longPress("DPAD_CENTER")
        device.settle(1.0)
        device.screenText().let { assertTrue(it, it.contains("> Sports")) } // locked, still listed here
        listOf("BACK", "BACK").forEach(device::press)
        // From Settings, nine ups lead to the entry right below Home, the one that opens the live
        // categories.
        repeat(9) { device.press("DPAD_UP") } // Live TV
        device.press("ENTER")
        device.settle(2.0)
        // Once locked, Sports is gone from the live categories, while Favourites and News stay.
        device.screenText().let { assertTrue(it, it.contains("> Favourites") && it.contains("News") && !it.contains("Sports")) }
    }

    /** Runs General's Speed Test until the upload figure shows (a minute at most) and returns the screen. */
    private fun runSpeedTest(): String {
        openSettings()
        listOf("DPAD_RIGHT", "DPAD_RIGHT", "ENTER").forEach(device::press) // General: Speed Test
        var screen = ""
        // Polls for up to 60 one-second steps and stops at the first screen that shows an upload
        // figure. If none appears, the last screen is returned and the calling test's assertion
        // fails on it.
        for (second in 0 until 60) {
            device.settle(1.0)
            screen = device.screenText()
            if (screen.contains(Regex("Upload Speed [\\d.]+ Mb/s"))) break
        }
        return screen
    }

    @Test
    fun theSpeedTestShowsPingDownloadAndUploadFigures() {
        val screen = runSpeedTest()
        assertTrue(screen, screen.contains(Regex("Ping Time [\\d.]+ ms")) && screen.contains(Regex("Download Speed [\\d.]+ Mb/s")))
        assertTrue(screen, screen.contains(Regex("Upload Speed [\\d.]+ Mb/s")))
    }

    @Test
    fun aFailedDownloadShowsItsErrorAndTheUploadFollows() {
        // Read first so the finally block can put it back for later tests.
        val download = System.getProperty("qd.speedtest.download")
        System.setProperty("qd.speedtest.download", "http://127.0.0.1:1/speedtest/download") // nothing listens
        try {
            val screen = runSpeedTest()
            // A failed download shows an upper-case code with underscores instead of a figure,
            // ending its line, and the upload still goes on to a figure.
            assertTrue(screen, screen.contains(Regex("Download Speed [A-Z_]+\n")) && screen.contains(Regex("Upload Speed [\\d.]+ Mb/s")))
        } finally {
            System.setProperty("qd.speedtest.download", download)
        }
    }

    @Test
    fun upPastTheRootAndSelectInTheFolderPickerKeepTheSavedFolder() {
        openSettings()
        repeat(4) { device.press("DPAD_DOWN") }
        device.press("ENTER") // Recording Directory
        device.settle(1.0)
        listOf("DPAD_DOWN", "DPAD_LEFT").forEach(device::press) // Up
        // Up is pressed once per path element plus one, which goes past the root; for a path with
        // three elements that is four presses.
        repeat(Paths.get(StorageConfig.recordingsPath).nameCount + 1) { device.press("ENTER") }
        listOf("DPAD_RIGHT", "DPAD_RIGHT", "ENTER").forEach(device::press) // Select
        // After Select, the saved recording path is still the one shown.
        device.screenText().let { assertTrue(it, it.contains("Recording Directory") && it.contains(StorageConfig.recordingsPath)) }
    }

    @Test
    fun logoutFromAccountInfoReturnsToTheLoginScreenAndLoggingInAgainWorks() {
        openSettings()
        // One down and ENTER open Account Info, with Logout focused.
        listOf("DPAD_DOWN", "ENTER").forEach(device::press)
        device.screenText().let { assertTrue(it, it.contains("demo") && it.contains("Active") && it.contains("> Logout")) }
        device.press("ENTER")
        device.settle(3.0)
        device.screenText().let { assertTrue(it, it.contains("[Username]") && it.contains("Login")) }
        // login returns the screen text after signing in, and Home and Live TV show that the main
        // screen is back.
        assertTrue(device.login("demo", "demo123").let { it.contains("Home") && it.contains("Live TV") })
    }
}

package app.wiring

import com.bravoqd.qd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import start.DeviceTest

/** Theme store: a theme is downloaded, previewed and applied (the app restarts in its colours); Settings resets it. */
class ThemeStoreTest : DeviceTest() {
    private fun accent() = device.top!!.resources.getColor(R.color.accent, null)

    @Test
    fun anAppliedThemeColoursTheAppAfterTheRestartAndResetThemeRemovesIt() {
        device.launch()
        device.login("demo", "demo123")
        device.settle(5.0)
        val default = accent()
        repeat(9) { device.press("DPAD_DOWN") } // Theme Store
        device.settle(2.0)
        listOf("DPAD_RIGHT", "ENTER").forEach(device::press)
        device.settle(3.0)
        device.screenText().let { assertTrue(it, it.contains("Blue Theme") && it.contains("> Apply")) }

        device.press("ENTER")
        device.settle(3.0)
        device.screenText().let { assertTrue(it, it.contains("> Home")) }
        assertEquals(0xFF2E7D32.toInt(), accent())

        // Settings, General: the fifth tile is Reset Theme.
        repeat(10) { device.press("DPAD_DOWN") }
        device.settle(1.0)
        repeat(5) { device.press("DPAD_RIGHT") }
        device.screenText().let { assertTrue(it, it.contains("> Reset Theme")) }
        device.press("ENTER")
        device.settle(3.0)
        assertEquals(default, accent())
    }
}

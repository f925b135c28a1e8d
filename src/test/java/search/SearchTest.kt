package search

import org.junit.Assert.assertTrue
import org.junit.Test
import start.DeviceTest

/** Search: typing on the on-screen keyboard lists the matching channels; OK plays one, OK again goes fullscreen. */
class SearchTest : DeviceTest() {
    @Test
    fun typingOnTheKeyboardFindsTheChannelsAndOkPlaysOne() {
        device.launch()
        device.login("demo", "demo123")
        device.settle(5.0)
        device.press("DPAD_UP")
        device.settle(1.0)
        // From the "1" key: n (fourth row), e and w (second row), s (third row).
        ("DPAD_RIGHT " + "DPAD_DOWN ".repeat(3) + "DPAD_RIGHT ".repeat(5) + "ENTER DPAD_UP DPAD_UP " +
            "DPAD_LEFT ".repeat(3) + "ENTER DPAD_LEFT ENTER DPAD_DOWN ENTER").split(" ").forEach(device::press)
        device.settle(1.0)
        // Results match the typed "news" and leave the sports channel out.
        device.screenText().let { assertTrue(it, it.contains("news") && it.contains("Test News Two") && !it.contains("Test Sports")) }

        repeat(9) { device.press("DPAD_RIGHT") } // past the row's last key into the results
        device.press("ENTER")
        device.settle(1.0)
        // OK on the channel that is already playing goes fullscreen.
        device.press("ENTER")
        device.screenText().let { assertTrue(it, it.contains("> Test News One") && it.contains("> Weather Update")) }
    }
}

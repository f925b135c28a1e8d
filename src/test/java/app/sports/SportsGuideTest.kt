package app.sports

import org.junit.Assert.assertTrue
import org.junit.Test
import start.DeviceTest

/** The Sports Guide: a category's events with teams and times, the channels of one, and OK plays it. */
class SportsGuideTest : DeviceTest() {
    @Test
    fun aCategorysEventListsItsChannelsAndOkPlaysOne() {
        device.launch()
        device.login("demo", "demo123")
        device.settle(5.0)
        // Five presses down from Home reach the Sports Guide, the seventh menu entry.
        repeat(5) { device.press("DPAD_DOWN") }
        device.press("ENTER")
        device.settle(2.0)
        device.press("DPAD_DOWN") // Basketball: its one event, today
        device.settle(2.0)
        device.press("DPAD_RIGHT")
        device.screenText().let {
            // Event times are shown in 12-hour form with AM or PM.
            assertTrue(it, it.contains("City Giants vs Harbour Kings") && it.contains("08:30 PM - 10:30 PM"))
        }
        device.press("ENTER")
        // Only the event's channels are listed, so a news channel must not appear.
        device.screenText().let { assertTrue(it, it.contains("> Test Sports") && !it.contains("Test News One")) }
        device.press("ENTER")
        device.settle(1.0)
        device.screenText().let { assertTrue(it, it.contains("> Test Sports") && it.contains("> 3")) }
    }
}

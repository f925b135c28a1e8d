/*
 * Reads the Home pane after login. The first row shows featured channels. Moving right and down
 * focuses an app row with its description, and two more rights and OK on a notification open its
 * text.
 */
package com.welbera.androidiptv.main.home

import org.junit.Assert.assertTrue
import org.junit.Test
import start.DeviceTest

/** Home: the backend's sections as rows; an app shows its details, a notification opens its text. */
class HomeTest : DeviceTest() {
    @Test
    fun sectionsAreRowsAndANotificationOpensItsText() {
        device.launch()
        device.login("demo", "demo123")
        device.settle(5.0)
        device.screenText().let { assertTrue(it, it.contains("Featured") && it.contains("Test News One")) }

        listOf("DPAD_RIGHT", "DPAD_DOWN").forEach(device::press)
        device.settle(1.0)
        device.screenText().let {
            assertTrue(it, it.contains("Apps and news") && it.contains("> Media Center") && it.contains("Plays local and network media."))
            // A section named Hidden section from the backend must not appear among the rows.
            assertTrue(it, !it.contains("Hidden section"))
        }

        listOf("DPAD_RIGHT", "DPAD_RIGHT", "ENTER").forEach(device::press)
        device.settle(1.0)
        device.screenText().let { assertTrue(it, it.contains("The service will be down from 02:00 to 03:00.")) }
    }
}

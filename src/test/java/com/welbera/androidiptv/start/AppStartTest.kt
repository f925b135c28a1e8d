/*
 * Launches the app with no saved login and reads the first screen's text.
 */
package com.welbera.androidiptv.start

import org.junit.Assert.assertTrue
import org.junit.Test
import start.DeviceTest

class AppStartTest : DeviceTest() {
    @Test
    fun launcherWithNoLoginReachesTheLoginScreenWithTheBackendsWelcome() {
        device.launch()
        val screen = device.screenText()
        assertTrue(screen, screen.contains("Welcome to the local test backend"))
        // Empty fields read as their hints in brackets, so both login fields are shown empty.
        assertTrue(screen, screen.contains("[Username]") && screen.contains("[Password]"))
    }
}

package com.welbera.androidiptv.start

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Device

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class AppStartTest {
    companion object {
        init {
            Device.backend
        }
    }

    private val device = Device()

    @After
    fun close() = device.close()

    @Test
    fun launcherWithNoLoginReachesTheLoginScreenWithTheBackendsWelcome() {
        device.launch()
        val screen = device.screenText()
        assertTrue(screen, screen.contains("Welcome to the local test backend"))
        assertTrue(screen, screen.contains("[Username]") && screen.contains("[Password]"))
    }
}

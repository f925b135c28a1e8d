package com.welbera.androidiptv.login

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Device

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class LoginTest {
    companion object {
        init {
            Device.backend
        }
    }

    private val device = Device()

    @After
    fun close() = device.close()

    @Test
    fun wrongPasswordAndExpiredAccountAreRefusedAndAStoredExpiredLoginIsReportedAtStart() {
        device.launch()
        device.login("demo", "wrong").let { assertTrue(it, it.contains("toast: Invalid Login Details")) }

        device.relaunch()
        device.login("expired", "expired123").let { assertTrue(it, it.contains("toast: Account is Expired")) }

        device.relaunch()
        device.screenText().let { assertTrue(it, it.contains("Account Expired") && !it.contains("[Username]")) }
    }
}

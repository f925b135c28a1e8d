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

    private fun login(username: String, password: String): String {
        // The username field has the focus already unless the screen was last touched.
        if (!device.screenText().contains("> [Username]")) device.press("DPAD_DOWN")
        listOf("type:$username", "DPAD_DOWN", "type:$password", "DPAD_DOWN", "ENTER").forEach {
            if (it.startsWith("type:")) device.type(it.removePrefix("type:")) else device.press(it)
        }
        device.settle(2.0)
        return device.screenText()
    }

    @Test
    fun wrongPasswordAndExpiredAccountAreRefusedAndAStoredExpiredLoginIsReportedAtStart() {
        device.launch()
        login("demo", "wrong").let { assertTrue(it, it.contains("toast: Invalid Login Details")) }

        device.relaunch()
        login("expired", "expired123").let { assertTrue(it, it.contains("toast: Account is Expired")) }

        device.relaunch()
        device.screenText().let { assertTrue(it, it.contains("Account Expired") && !it.contains("[Username]")) }
    }
}

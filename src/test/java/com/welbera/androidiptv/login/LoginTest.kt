package com.welbera.androidiptv.login

import org.junit.Assert.assertTrue
import org.junit.Test
import start.DeviceTest

class LoginTest : DeviceTest() {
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

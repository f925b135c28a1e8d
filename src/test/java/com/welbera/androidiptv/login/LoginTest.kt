/*
 * Runs the refusals in one order on one device: an empty password and then a wrong one on the
 * login form, then an expired account, then a relaunch that relies on the expired login stored by
 * the step before.
 */
package com.welbera.androidiptv.login

import org.junit.Assert.assertTrue
import org.junit.Test
import start.DeviceTest

class LoginTest : DeviceTest() {
    @Test
    fun emptyAndWrongPasswordsAndExpiredAccountAreRefusedAndAStoredExpiredLoginIsReportedAtStart() {
        device.launch()
        // An empty password is refused on the screen; the keys go on to the login form.
        device.login("demo", "")
        // Up goes back to the password field, where the hint about the missing password shows.
        device.press("DPAD_UP")
        device.screenText().let { assertTrue(it, it.contains("Enter Password")) }
        device.type("wrong")
        device.press("DPAD_DOWN")
        device.press("ENTER")
        device.settle(2.0)
        device.screenText().let { assertTrue(it, it.contains("toast: Invalid Login Details")) }

        device.relaunch()
        device.login("expired", "expired123").let { assertTrue(it, it.contains("toast: Account is Expired")) }

        device.relaunch()
        // There is no username field: the stored expired account is reported at start instead of
        // the login form.
        device.screenText().let { assertTrue(it, it.contains("Account Expired") && !it.contains("[Username]")) }
    }
}

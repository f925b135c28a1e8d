package com.welbera.androidiptv.receiver

import app.injection.AppModule
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import start.DeviceTest

/** Boot: with auto-start on (the default) the boot broadcast starts the launcher activity; with it off nothing starts. */
class BootTest : DeviceTest() {
    @Test
    fun theBootBroadcastStartsTheLauncherOnlyWithAutoStartOn() {
        device.launch()
        device.boot()
        device.screenText().let { assertTrue(it, it.contains("[Username]")) }
        // With auto-start off in the data store, the next boot opens no window.
        AppModule.provideDataStore(RuntimeEnvironment.getApplication()).item("auto_start").put(false)
        device.boot()
        assertTrue(device.windows().isEmpty())
    }
}

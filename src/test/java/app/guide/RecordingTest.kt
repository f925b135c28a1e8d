package app.guide

import app.core.StorageConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import start.DeviceTest
import java.io.File

/** A recording scheduled from the guide is recorded into the recordings folder, listed, then deleted. */
class RecordingTest : DeviceTest() {
    @Test
    fun aProgrammeScheduledFromTheGuideIsRecordedListedAndDeleted() {
        device.launch()
        device.login("demo", "demo123")
        device.settle(5.0)
        // The same path as the live TV tests: News' guide, on the first channel's current
        // programme.
        listOf("DPAD_DOWN", "ENTER", "DPAD_DOWN", "DPAD_RIGHT").forEach(device::press)
        device.longPress("DPAD_CENTER")
        listOf("DPAD_DOWN", "DPAD_DOWN", "ENTER").forEach(device::press) // Schedule Recording, on air
        // Gives the recording time to write bytes before the file is checked.
        device.settle(3.0)

        // Recordings/CHANNEL/PROGRAMME/ddMMyyyy.ts, filled from the live stream while it runs.
        val folder = File(StorageConfig.recordingsPath, "Test News One")
        // single fails if anything other than exactly one file was written under the channel's
        // folder.
        val file = folder.walk().single { it.isFile }
        // An eight-digit ddMMyyyy name, and at least one byte already written.
        assertTrue("$file ${file.length()}", file.name.matches(Regex("\\d{8}\\.ts")) && file.length() > 0)

        // Back to the menu, over Recording: it is listed running; OK, Delete stops and removes it.
        listOf("BACK", "BACK", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN").forEach(device::press)
        device.settle(1.0)
        // The running mark shows the recording is listed while still in progress.
        device.screenText().let { assertTrue(it, it.contains("(running)")) }
        listOf("DPAD_RIGHT", "ENTER").forEach(device::press)
        device.screenText().let { assertTrue(it, it.contains("> Stop Recording") && it.contains("Delete")) }
        listOf("DPAD_DOWN", "ENTER").forEach(device::press)
        device.settle(1.0)
        device.screenText().let { assertTrue(it, !it.contains("(running)")) }
        // Delete removes the file from disk, not only the list entry.
        assertEquals(false, file.exists())
    }
}

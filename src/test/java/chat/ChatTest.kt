/*
 * Opens chat from the action bar and checks, through Device.backend, what the stub backend stores
 * for the demo user. Reseller messages turn read when the chat is shown, and a typed message is
 * sent and kept. A message pushed by the backend appears with a toast and is marked read as well.
 */
package chat

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import start.Device
import start.DeviceTest

/** Chat: a sent message is listed and kept; the reseller's messages are marked read, a pushed one too. */
class ChatTest : DeviceTest() {
    /**
     * Read flags of the reseller's messages only, in backend order, leaving out the user's own
     * messages.
     */
    private fun readFlags() = Device.backend.messages("demo").filter { it["sender"].asString == "Reseller" }.map { it["is_read"].asBoolean }

    @Test
    fun aSentMessageIsListedAndTheBackendKeepsIt() {
        device.launch()
        device.login("demo", "demo123")
        device.settle(5.0)
        listOf("DPAD_LEFT", "DPAD_DOWN", "ENTER").forEach(device::press) // the action bar's chat
        device.settle(2.0)
        device.screenText().let { assertTrue(it, it.contains("Maintenance tonight from 02:00")) }
        // Both existing reseller messages are read once the chat screen shows.
        assertEquals(listOf(true, true), readFlags())

        listOf("DPAD_DOWN", "DPAD_LEFT").forEach(device::press) // the message box
        device.type("Is the sports package included?")
        listOf("DPAD_RIGHT", "ENTER").forEach(device::press) // send
        device.settle(1.0)
        // The sent text shows indented by two spaces, and the box is back to its hint.
        device.screenText().let { assertTrue(it, it.contains("  Is the sports package included?") && it.contains("[Type a message]")) }
        assertEquals("Is the sports package included?", Device.backend.messages("demo").last()["message"].asString)

        Device.backend.resellerMessage("demo", "Yes, from tomorrow.")
        device.settle(1.0)
        device.screenText().let { assertTrue(it, it.contains("Yes, from tomorrow.") && it.contains("toast: You have received a new message")) }
        // The pushed third message is marked read as well while the chat stays open.
        assertEquals(listOf(true, true, true), readFlags())
    }
}

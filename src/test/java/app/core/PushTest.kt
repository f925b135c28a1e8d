package app.core

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import push.PushServer
import start.DeviceTest

/** Push: a message on the app's topic shows its dialog, after a relaunch too; other topics' messages do not reach it. */
class PushTest : DeviceTest() {
    @Test
    fun aMessageOnThePackagesTopicShowsItsDialog() {
        device.launch()
        device.login("demo", "demo123")
        // Login and the first subscription have to settle before the relaunch tests the hand-over.
        device.settle(5.0)
        device.relaunch() // the old activity's subscriptions end after the new one's start
        // The other topic's message is sent first; the check below expects it never to appear.
        PushServer.publish("another.app", "Elsewhere", "Not for this app")
        PushServer.publish("com.bravoqd.qd", "Notice", "New channels were added.")
        device.settle(1.0)
        device.screenText().let {
            assertTrue(it, it.contains("Notice") && it.contains("New channels were added."))
            assertFalse(it, it.contains("Not for this app"))
        }
    }
}

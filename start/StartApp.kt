// The start command's runner (see README): starts the app on a TV-sized screen against the backend
// stand-in and takes the steps given in the system property "steps".
package start

import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import push.PushServer
import java.io.File

/**
 * Native graphics let the screenshots draw the views' real pixels.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : DeviceTest() {
    @Test
    fun run() {
        device.launch()
        show(device, 0, "start")
        // Steps are split at spaces, so a typed text can hold none.
        System.getProperty("steps").orEmpty().split(' ').filter { it.isNotBlank() }.forEachIndexed { i, step ->
            when {
                step.startsWith("type:") -> device.type(step.removePrefix("type:"))
                step.startsWith("wait:") -> device.settle(step.removePrefix("wait:").toDouble())
                step.startsWith("long:") -> device.longPress(step.removePrefix("long:"))
                // push:TOPIC:TEXT publishes with no middle part, and push:TOPIC:X:TEXT passes X as
                // well; for example, push:demo:hi calls publish(demo, null, hi).
                step.startsWith("push:") -> step.split(":", limit = 4).let { p -> PushServer.publish(p[1], p[2].takeIf { p.size == 4 }, p.last()) }
                // The limit keeps colons in the text, so reply:demo:at:noon sends at:noon to demo.
                step.startsWith("reply:") -> step.split(":", limit = 3).let { Device.backend.resellerMessage(it[1], it[2]) }
                step == "relaunch" -> device.relaunch()
                step == "boot" -> device.boot()
                else -> device.press(step)
            }
            show(device, i + 1, step)
        }
    }

    private fun show(device: Device, index: Int, step: String) {
        val file = File("target/screen-$index.png")
        device.screenshot(file)
        println("=== after $step (${file.path}) ===")
        // Reading the screen text clears its pending toast and intents, so each print holds only
        // what that step brought.
        print(device.screenText())
    }
}

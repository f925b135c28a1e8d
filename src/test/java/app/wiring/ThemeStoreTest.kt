/*
 * Covers two paths through theming. The first goes through the Theme Store on the device, applies
 * a theme, and reads R.color.accent from the top activity before the theme, after the restart and
 * after Reset Theme in Settings. The second writes a theme folder and manifest by hand, parses it
 * with parseManifest, and asks ThemedResources for a drawable whose image file cannot be decoded.
 */
package app.wiring

import app.injection.AppModule
import app.session.SessionStore
import app.session.ThemeResolver
import app.session.parseManifest
import app.theme.ThemedResources
import com.bravoqd.qd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import start.DeviceTest
import java.io.File

/** Theme store: a theme is downloaded, previewed and applied (the app restarts in its colours); Settings resets it. */
class ThemeStoreTest : DeviceTest() {
    /**
     * Read from whatever activity is on top, so after the restart it reflects the new activity's
     * resources.
     */
    private fun accent() = device.top!!.resources.getColor(R.color.accent, null)

    @Test
    fun anAppliedThemeColoursTheAppAfterTheRestartAndResetThemeRemovesIt() {
        device.launch()
        device.login("demo", "demo123")
        device.settle(5.0)
        // Kept to compare against after Reset Theme.
        val default = accent()
        repeat(9) { device.press("DPAD_DOWN") } // Theme Store
        device.settle(2.0)
        listOf("DPAD_RIGHT", "ENTER").forEach(device::press)
        device.settle(3.0)
        device.screenText().let { assertTrue(it, it.contains("Blue Theme") && it.contains("> Apply")) }

        device.press("ENTER")
        device.settle(3.0)
        device.screenText().let { assertTrue(it, it.contains("> Home")) }
        // 0xFF2E7D32 is an ARGB value above Int's range as a literal, so it is a Long and needs
        // toInt to compare with the color int.
        assertEquals(0xFF2E7D32.toInt(), accent())

        // Settings, General: the fifth tile is Reset Theme.
        repeat(10) { device.press("DPAD_DOWN") }
        device.settle(1.0)
        repeat(5) { device.press("DPAD_RIGHT") }
        device.screenText().let { assertTrue(it, it.contains("> Reset Theme")) }
        device.press("ENTER")
        device.settle(3.0)
        assertEquals(default, accent())
    }

    /**
     * Native graphics mode makes Robolectric really decode bitmaps, so the text file saved as
     * main.png actually fails to decode.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aDefaultDrawableKeepsTheManifestsLaterItemsAndAnUnreadableImageFallsBack() {
        val context = RuntimeEnvironment.getApplication()
        val dir = File(context.filesDir, "theme").apply { mkdirs() }
        File(dir, "manifest.xml").writeText("<theme version=\"1\"><drawable><item name=\"navigation_background\"/>" +
            "<item name=\"main_background\" type=\"image\">main.png</item></drawable><preview><item>one.png</item></preview></theme>")
        File(dir, "main.png").writeText("not an image")
        val manifest = parseManifest(dir, "Test")
        // navigation_background has no type or value and is left out, while main_background after
        // it is still read, and the previews hold the item's file name.
        assertEquals(listOf("main_background") to listOf("one.png"), manifest.drawables.keys.toList() to manifest.previews)
        val themed = ThemedResources(context.resources, ThemeResolver(SessionStore(AppModule.provideDataStore(context)), manifest))
        // A non-null result shows a drawable is still returned when the themed image cannot be
        // decoded.
        assertNotNull(themed.getDrawable(R.drawable.main_background, null))
    }
}

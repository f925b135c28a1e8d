package start

import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Runs the app on a TV-sized screen with the backend stand-in started before the application
 * reads its addresses; each test drives it through [device].
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi", shadows = [ArchivePackageManager::class])
abstract class DeviceTest {
    companion object {
        init {
            // Touching the backend here sets its address properties before any test's application
            // reads them.
            Device.backend
        }
    }

    protected val device = Device()

    @After
    fun close() = device.close()
}

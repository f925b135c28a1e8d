package app.favorites

import org.junit.Assert.assertTrue
import org.junit.Test
import start.DeviceTest

/** Favourites: the backend's favourite comes with the sync, one added here joins it, and the order can be changed. */
class FavouritesTest : DeviceTest() {
    @Test
    fun theSyncedAndAnAddedFavouriteAreListedAndReordered() {
        device.launch()
        device.login("fan", "fan123")
        // Waits for the sync that brings the backend's favourite.
        device.settle(5.0)
        // Home's first item, Sample Movie A: its menu's "Add to Favorite".
        listOf("DPAD_RIGHT", "ENTER", "DPAD_DOWN", "DPAD_DOWN", "ENTER", "BACK", "DPAD_DOWN", "DPAD_DOWN").forEach(device::press)
        device.settle(2.0)
        device.press("DPAD_RIGHT")
        device.settle(1.0)
        // The newly added movie has to appear next to the synced favourite.
        device.screenText().let { assertTrue(it, it.contains("Sample Movie A")) }

        // Long OK, then right: the movie moves after the backend's series; BACK stores the order.
        device.longPress("DPAD_CENTER")
        device.press("DPAD_RIGHT")
        device.press("BACK")
        device.screenText().let { assertTrue(it, it.contains("toast: Order Updated")) }
        device.press("DPAD_LEFT")
        device.settle(1.0)
        // After the move the series comes first, so left lands on it.
        device.screenText().let { assertTrue(it, it.contains("Sample Series Two")) }
        device.press("ENTER")
        // Its menu still offers Remove Favorite, so reordering kept the series a favourite.
        device.screenText().let { assertTrue(it, it.contains("> Seasons & Episodes") && it.contains("Remove Favorite")) }
    }
}

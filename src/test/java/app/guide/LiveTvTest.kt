package app.guide

import org.junit.Assert.assertTrue
import org.junit.Test
import start.Device
import start.DeviceTest

/** Live TV from the launcher: the guide of the News category, its player and its menu (long OK). */
class LiveTvTest : DeviceTest() {
    /** Logs in, selects Live TV, moves over News and into its guide, on the first channel's current programme. */
    private fun openNewsGuide() {
        device.launch()
        device.login("demo", "demo123")
        device.settle(5.0)
        listOf("DPAD_DOWN", "ENTER", "DPAD_DOWN", "DPAD_RIGHT").forEach(device::press)
    }

    /** Opens the guide's menu on the selected programme and chooses the entry [steps] below the first. */
    private fun chooseFromMenu(steps: Int): String {
        device.longPress("DPAD_CENTER")
        // The menu is captured as it opens, before any move or choice changes the screen.
        val menu = device.screenText()
        repeat(steps) { device.press("DPAD_DOWN") }
        device.press("ENTER")
        return menu
    }

    @Test
    fun okPlaysTheChannelOkAgainGoesFullscreenAndChannelUpTunesTheNext() {
        openNewsGuide()
        device.press("ENTER")
        device.press("ENTER")
        device.screenText().let { assertTrue(it, it.contains("> Test News One")) }

        device.press("CHANNEL_UP")
        device.screenText().let { assertTrue(it, it.contains("> Test News Two")) }

        // Back leaves fullscreen; from the categories, DPAD_LEFT brings back the sidebar's actions.
        device.press("BACK")
        // ">" marks the focused view; here it is the guide itself.
        device.screenText().let { assertTrue(it, it.contains("> (EPGViewer)")) }
        // BACK leaves the guide for the categories, and two lefts reach the sidebar.
        listOf("BACK", "DPAD_LEFT", "DPAD_LEFT").forEach(device::press)
        device.screenText().let { assertTrue(it, it.contains("> (FrameLayout)")) }
    }

    @Test
    fun aChannelAddedToFavouritesIsTheFavouritesCategoryAloneUntilRemoved() {
        openNewsGuide()
        // News' second channel: the Favourites category's list starts at its first row all the same.
        device.press("DPAD_DOWN")
        // Entry 1 on a channel that is not yet a favourite is Add to Favourites.
        chooseFromMenu(1).let { assertTrue(it, it.contains("Add to Favourites")) }

        // The Favourites category lists the one channel and its programme: moving down stays on it.
        listOf("DPAD_LEFT", "DPAD_UP", "DPAD_RIGHT", "DPAD_DOWN").forEach(device::press)
        device.screenText().let { assertTrue(it, it.contains("Local News on Test News Two") && !it.contains("Test News One")) }

        // The same entry now removes the channel, since it is a favourite.
        chooseFromMenu(1).let { assertTrue(it, it.contains("Remove Favourite")) }
        // The guide empties: back on the categories, no programme is selected.
        device.press("DPAD_LEFT")
        // "null" is the start-time text when no programme is selected.
        device.screenText().let { assertTrue(it, it.contains("Starts at : null") && !it.contains("Test News Two")) }
    }

    @Test
    fun aReminderFallsDueAndGoToTunesItsChannelFullscreen() {
        openNewsGuide()
        // Right moves to the next programme, which has not started, so a reminder can be set.
        device.press("DPAD_RIGHT")
        chooseFromMenu(3)
        device.screenText().let { assertTrue(it, it.contains("toast: Reminder set successfully")) }

        // The next programme starts six minutes after the guide was made; its reminder is due a minute after.
        var screen = ""
        // Up to 90 one-second settles; the reminder falls due about a minute in, so this leaves a
        // margin.
        for (second in 0 until 90) {
            device.settle(1.0)
            screen = device.screenText()
            if (screen.contains("Program Reminder")) break
        }
        // The reminder's dialog opens with Go to focused, naming the channel.
        assertTrue(screen, screen.contains("> Go to Test News One"))
        device.press("ENTER")
        device.settle(2.0)
        device.screenText().let { assertTrue(it, it.contains("> Test News One")) }
    }

    @Test
    fun aReportReachesTheBackend() {
        openNewsGuide()
        // Entry 4 opens the report form on the current programme.
        chooseFromMenu(4)
        device.type("no sound")
        // Moves focus off the text field to the control that sends the report.
        device.press("DPAD_DOWN")
        device.press("ENTER")
        device.screenText().let { assertTrue(it, it.contains("toast: Reported successfully")) }
        // The stored request carries the channel's stream id, the Live type and the typed text.
        assertTrue(Device.backend.reports().last().endsWith("""{"stream_id":101,"type":"Live","message":"no sound"}"""))
    }
}

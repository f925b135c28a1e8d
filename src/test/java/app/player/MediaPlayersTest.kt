package app.player

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.welbera.androidiptv.player.catchup.CatchupPlayerFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import start.DeviceTest

/** Movies and TV shows from the launcher: the in-app players. */
class MediaPlayersTest : DeviceTest() {
    /** Logs in and selects the top menu's entry [below] Home, then its category [category] below the first. */
    private fun openCategory(below: Int, category: Int) {
        device.launch()
        device.login("demo", "demo123")
        device.settle(5.0)
        repeat(below) { device.press("DPAD_DOWN") }
        device.press("ENTER")
        repeat(category) { device.press("DPAD_DOWN") }
        device.press("DPAD_RIGHT")
        device.settle(2.0)
    }

    /**
     * Walks down two fragment managers to the player. The !! and the cast fail the test if no
     * player is showing.
     */
    private fun player() = (device.top as FragmentActivity).supportFragmentManager.primaryNavigationFragment!!
        .childFragmentManager.primaryNavigationFragment as BasePlayerFragment

    @Test
    fun aMoviePlaysFromTheGridAndContinueResumesWhereItWasLeft() {
        openCategory(6, 1) // Movies, Action: Sample Movie C first
        device.screenText().let { assertTrue(it, it.contains("Sample Movie C")) }
        device.press("ENTER")
        // Twelve seconds of play, so a position of at least ten seconds can be asserted.
        device.settle(12.0)
        device.screenText().let { assertTrue(it, it.contains("> Sample Movie C")) }
        val left = player().mediaPlayer.currentPositionMs
        assertTrue("$left", left >= 10_000)

        device.press("BACK")
        device.press("DPAD_RIGHT")
        device.longPress("DPAD_CENTER")
        device.screenText().let { assertTrue(it, it.contains("> Continue Watching")) }
        device.press("ENTER")
        device.settle(2.0)
        val resumed = player().mediaPlayer.currentPositionMs
        // Resuming may land up to five seconds before the point where playback was left.
        assertTrue("$resumed after $left", resumed >= left - 5_000)
    }

    @Test
    fun theMovieMenuHandsAMovieToAnotherPlayerAndItsSortOrderIsKept() {
        openCategory(6, 1) // Movies, Action: Sample Movie C first
        device.longPress("DPAD_CENTER")
        // Open With: the built-in players, then the backend's (Kodi).
        listOf("DPAD_DOWN", "ENTER", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "ENTER").forEach(device::press)
        device.screenText().let {
            // The stream address is built from the login's user, password and movie id 1003. The
            // port is matched loosely because the backend picks it.
            assertTrue(it, it.contains(Regex("intent: android.intent.action.VIEW http://127.0.0.1:\\d+/movie/demo/demo123/1003.mp4 org.xbmc.kodi")))
        }
        // The player answers with an address whose name has no id: no progress is saved, the screen stays.
        val started = shadowOf(device.top).nextStartedActivityForResult
        shadowOf(device.top).receiveResult(started.intent, Activity.RESULT_OK,
            Intent().setData(Uri.parse("http://127.0.0.1/movie/demo/demo123/stream")).putExtra("position", 5000))
        device.settle(1.0)

        device.longPress("DPAD_CENTER")
        listOf("DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "ENTER", "DPAD_DOWN", "ENTER").forEach(device::press) // Sort Order, A To Z
        device.settle(2.0)
        // After choosing A To Z, Sample Movie A comes into view.
        device.screenText().let { assertTrue(it, it.contains("Sample Movie A")) }
        // Back to the menu; over TV Shows and Movies again, a new grid of all movies keeps the order.
        listOf("BACK", "BACK", "DPAD_DOWN", "DPAD_UP").forEach(device::press)
        device.settle(2.0)
        // The grid rebuilt after leaving and coming back still applies A To Z.
        device.screenText().let { assertTrue(it, it.contains("> Movies") && it.contains("Sample Movie A")) }
    }

    @Test
    fun anArchiveProgrammeOfAChannelPlaysInTheCatchupPlayer() {
        openCategory(3, 0) // Catchup TV, News: its channels
        device.screenText().let { assertTrue(it, it.contains("> Test News One")) }
        device.press("ENTER") // its archive days and the first day's programmes
        device.settle(2.0)
        device.press("DPAD_RIGHT")
        // Right moves into the day's programmes; the start label shows they are listed.
        device.screenText().let { assertTrue(it, it.contains("Started At : ")) }
        device.press("ENTER")
        device.settle(5.0)
        val player = player()
        // Checks both the player type and that playback has actually begun.
        assertTrue(player.javaClass.simpleName, player is CatchupPlayerFragment && player.mediaPlayer.isPlaying())
    }

    @Test
    fun anEpisodePlaysAndItsEndPlaysTheNext() {
        openCategory(7, 1) // TV Shows, Drama Series
        device.press("DPAD_RIGHT") // Sample Series One
        device.press("ENTER")
        device.settle(2.0)
        device.press("DPAD_RIGHT")
        // The episode list is numbered, and its first entry has focus.
        device.screenText().let { assertTrue(it, it.contains("> 1. Pilot")) }
        device.press("ENTER")
        device.press("ENTER")
        device.settle(5.0)
        device.screenText().let { assertTrue(it, it.contains("> Pilot")) }
        var screen = ""
        // Up to 40 one-second settles; the loop stops as soon as Pilot loses focus.
        for (second in 0 until 40) {
            device.settle(1.0)
            screen = device.screenText()
            if (!screen.contains("> Pilot")) break
        }
        // What replaced Pilot must be the next episode, not some other screen.
        assertTrue(screen, screen.contains("> The Second Day"))
    }
}

/*
 * Checks the main screen by reading which fragment classes fill its panes. mainFragment finds the
 * main fragment two navigation levels below the top activity, and pane gives the simple class name
 * of the fragment in a container. One test opens Live TV and relaunches, and the other walks all
 * twelve menu entries and then presses Back.
 */
package com.welbera.androidiptv.main

import androidx.fragment.app.FragmentActivity
import com.bravoqd.qd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import start.DeviceTest

class MainScreenTest : DeviceTest() {
    /**
     * Throws if either level has no primary navigation fragment or the inner one is not a
     * MainFragment.
     */
    private fun mainFragment(): MainFragment = (device.top as FragmentActivity).supportFragmentManager
        .primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as MainFragment

    private fun pane(id: Int) = mainFragment().childFragmentManager.findFragmentById(id)!!.javaClass.simpleName

    @Test
    fun acceptedLoginOpensTheMainScreenWhoseLiveTvListsTheSyncedCategoriesAndARelaunchStaysThere() {
        device.launch()
        device.login("demo", "demo123").let { assertTrue(it, it.contains("> Home") && it.contains("Live TV")) }
        device.settle(5.0)

        device.press("DPAD_DOWN")
        device.settle()
        device.press("ENTER")
        device.settle(2.0)
        device.screenText().let { assertTrue(it, it.contains("News") && it.contains("Sports")) }
        // Live TV fills nav_content with its categories and data_content with the guide.
        assertEquals("ChannelCategoriesFragment", pane(R.id.nav_content))
        assertEquals("GuideFragment", pane(R.id.data_content))

        device.relaunch()
        // After the relaunch the stored login opens the main screen directly, with no username
        // field.
        device.screenText().let { assertTrue(it, it.contains("Live TV") && !it.contains("[Username]")) }
    }

    @Test
    fun movingOverEachMenuEntryOpensItsPaneAndBackAsksToExit() {
        device.launch()
        device.login("demo", "demo123")
        // Up from Home reaches Search, the first entry, so the loop can walk down the whole menu.
        device.press("DPAD_UP")
        val panes = mutableListOf<String>()
        repeat(12) {
            // Down is skipped on the first pass so that Search's own pane is recorded.
            if (it > 0) device.press("DPAD_DOWN")
            device.settle()
            panes += pane(R.id.data_content)
        }
        assertEquals(listOf("SearchFragment", "HomeFragment", "GuideFragment", "FavoritesFragment",
            "CategoryFragment", "RecordingFragment", "SportsGuideFragment", "MoviesFragment", "SeriesFragment",
            "AppsFragment", "ThemesFragment", "SettingsFragment"), panes)

        device.press("BACK")
        device.screenText().let { assertTrue(it, it.contains("Are you sure, do you want to exit?")) }
    }
}

/*
 * Sets up multiscreen with News on the first screen and Sports on the second, then checks which
 * screen is heard by reading the left volume of each screen's Android MediaPlayer. Moving focus
 * left to the first screen swaps the two volumes.
 */
package com.welbera.androidiptv.multiscreen

import androidx.fragment.app.FragmentActivity
import app.player3.AndroidMediaPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import start.DeviceTest

/** Multiscreen: a channel of a picked category plays on each screen, and the focused screen is heard. */
class MultiscreenTest : DeviceTest() {
    /**
     * Reads the private player field of each AndroidMediaPlayer by reflection to reach the
     * platform MediaPlayer. Its shadow asserts that it is playing and gives its left volume, 1
     * when heard and 0 when muted.
     */
    private fun volumes(fragment: MultiscreenFragment) = listOf(fragment.player1, fragment.player2).map { player ->
        val media = AndroidMediaPlayer::class.java.getDeclaredField("player").apply { isAccessible = true }.get(player)
        shadowOf(media as android.media.MediaPlayer).run { assertTrue(isReallyPlaying); leftVolume }
    }

    @Test
    fun twoChannelsPlayAndTheFocusedOneIsHeard() {
        device.launch()
        device.login("demo", "demo123")
        device.settle(5.0)
        listOf("DPAD_LEFT", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "ENTER").forEach(device::press) // the action bar's multiscreen
        device.settle(2.0)
        listOf("DPAD_RIGHT", "ENTER", "ENTER").forEach(device::press) // the first screen: News
        device.screenText().let { assertTrue(it, it.contains("Select Channels") && it.contains("> Test News One")) }
        device.press("ENTER")
        listOf("DPAD_RIGHT", "ENTER", "DPAD_DOWN", "ENTER", "ENTER").forEach(device::press) // the second screen: Sports
        device.settle(4.0)

        // single() fails unless exactly one MultiscreenFragment sits under the primary navigation
        // fragment.
        val fragment = (device.top as FragmentActivity).supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.fragments.filterIsInstance<MultiscreenFragment>().single()
        // After setup the second screen has focus and is the one heard.
        assertEquals(listOf(0f, 1f), volumes(fragment))
        device.press("DPAD_LEFT")
        assertEquals(listOf(1f, 0f), volumes(fragment))
        device.press("BACK")
        // Back leaves multiscreen for the main screen.
        device.screenText().let { assertTrue(it, it.contains("Live TV")) }
    }
}

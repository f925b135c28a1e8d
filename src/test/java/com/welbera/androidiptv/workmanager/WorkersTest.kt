package com.welbera.androidiptv.workmanager

import app.UpdateActivity
import app.session.SessionStore
import org.junit.Assert.assertEquals
import org.junit.Test
import start.DeviceTest

/** Background work: the external players worker, which the main screen enqueues, stores the stand-in's players after the built-in ones. */
class WorkersTest : DeviceTest() {
    @Test
    fun theExternalPlayersWorkerStoresTheStandInsPlayers() {
        device.launch()
        device.login("demo", "demo123")
        device.settle(3.0)
        val players = ((device.top as UpdateActivity).settings as SessionStore).players
        // The first three players are built in; the worker's players follow with ids 4 and 5.
        assertEquals(listOf(4 to "Kodi", 5 to "Just Player"), players.drop(3).map { it.id to it.name })
    }
}

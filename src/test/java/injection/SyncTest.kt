package injection

import app.repository.SyncRepository.SyncStatus
import app.session.UserState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.Device

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SyncTest {
    companion object {
        init {
            Device.backend
        }
    }

    @Test
    fun demoLoginThenTwoSyncsStorePlaylistAndGuideInRoom() = runBlocking {
        val graph = DaggerAppComponent.factory().create(RuntimeEnvironment.getApplication()) as DaggerAppComponent
        assertTrue(graph.authRepository().login("demo", "demo123") is UserState.Success)
        val sync = graph.syncRepository()
        // The exact id lists below must hold after two syncs, so a repeated sync may not add rows
        // twice.
        repeat(2) {
            assertEquals(SyncStatus.COMPLETED, sync.syncPlaylist())
            sync.syncPrograms()
        }
        val db = graph.database()
        val categories = listOf("live", "movie", "series").map { db.categoryDao().getCategoryIdsByType(it).sorted() }
        assertEquals(listOf(listOf(1, 2), listOf(10, 11), listOf(20)), categories)
        assertEquals(listOf(101, 102, 201), db.channelDao().getChannelIds().sorted())
        assertEquals(listOf(1001, 1002, 1003), db.movieDao().getAllStreamIds().sorted())
        assertEquals(listOf(5001, 5002), db.seriesDao().getAllIds().sorted())
        val onAir = db.programDao().getCurrentProgram("sports.one")
        assertNotNull(onAir)
        val guide = withContext(Dispatchers.IO) { db.channelDao().getPrograms("sports.one") }
        // Each slot's title comes in turn from the channel's own list of programme names.
        assertTrue("$guide", guide.size >= 10 && guide.all { it.title in listOf("Match Preview", "Live Football", "Highlights", "Studio Talk") })
    }

    @Test
    fun aSyncedWatchStatusLostOnTheDeviceComesBackFromTheBackendsMergedList() = runBlocking {
        val graph = DaggerAppComponent.factory().create(RuntimeEnvironment.getApplication()) as DaggerAppComponent
        assertTrue(graph.authRepository().login("demo", "demo123") is UserState.Success)
        val statuses = graph.database().movieStatusDao()
        graph.watchStatusRepository().updateMovieStatus(1001, 42_000, "watching")
        assertTrue(graph.remoteRepository().syncWatchStatus())

        // single() also requires that exactly one status is stored before it is deleted.
        statuses.delete(statuses.getAllStatuses().single())
        assertTrue(graph.remoteRepository().syncWatchStatus())
        val back = statuses.getMovieStatus(1001)!!
        assertEquals(42_000L to "watching", back.position to back.status)
    }
}

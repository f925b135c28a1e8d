package injection

import app.session.UserState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.Device

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WatchStatusSyncTest {
    companion object {
        init {
            Device.backend
        }
    }

    @Test
    fun aSyncedWatchStatusLostOnTheDeviceComesBackFromTheBackendsMergedList() = runBlocking {
        val graph = DaggerAppComponent.factory().create(RuntimeEnvironment.getApplication()) as DaggerAppComponent
        assertTrue(graph.authRepository().login("demo", "demo123") is UserState.Success)
        val statuses = graph.database().movieStatusDao()
        graph.watchStatusRepository().updateMovieStatus(1001, 42_000, "watching")
        assertTrue(graph.remoteRepository().syncWatchStatus())

        statuses.delete(statuses.getAllStatuses().single())
        assertTrue(graph.remoteRepository().syncWatchStatus())
        val back = statuses.getMovieStatus(1001)!!
        assertEquals(42_000L to "watching", back.position to back.status)
    }
}

/*
 * Checks that buildCatchupUrl writes the start in the server's time zone and the length in
 * minutes, by building the address for one archive entry under two zones.
 */
package app.session

import com.welbera.dataprovider.models.Catchup
import com.welbera.dataprovider.models.Server
import com.welbera.dataprovider.models.User
import org.junit.Assert.assertEquals
import org.junit.Test

class CatchupUrlTest {
    @Test
    fun theTimeshiftAddressHasTheStartInTheServersZoneAndTheLengthInMinutes() {
        // 2026-12-10 02:27 UTC, in seconds as the archive reply gives it, for 30 minutes.
        val catchup = Catchup("Morning Headlines", "", 1796869620, 1796869620 + 1800)
        val user = User("demo", "demo123")
        // The zone is read on each call, so changing it on the same Server changes the next
        // address.
        val server = Server(url = "127.0.0.1", port = 8080, timezone = "UTC")
        assertEquals("http://127.0.0.1:8080/timeshift/demo/demo123/30/2026-12-10:02-27/101.ts",
            catchup.buildCatchupUrl(user, server, 101))
        server.timezone = "Asia/Kolkata"
        // Kolkata is UTC+5:30, so 02:27 becomes 07:57, and the length stays 1800 s / 60 = 30.
        assertEquals("http://127.0.0.1:8080/timeshift/demo/demo123/30/2026-12-10:07-57/101.ts",
            catchup.buildCatchupUrl(user, server, 101))
    }
}

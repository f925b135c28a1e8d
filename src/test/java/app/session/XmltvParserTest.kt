/*
 * Feeds a one-programme XMLTV document to the parser that XmltvModule builds, through an OkHttp
 * interceptor that answers every request itself. The parser stores the programme in an in-memory
 * Room database. The test then checks that start and stop times written with a +0530 offset come
 * back as the same instants in epoch milliseconds.
 */
package app.session

import androidx.room.Room
import com.welbera.dataprovider.local.DPDatabase
import kotlinx.coroutines.runBlocking
import modules.XmltvModule
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class XmltvParserTest {
    @Test
    fun programmeTimesWithAZoneOffsetBecomeEpochMillis() = runBlocking {
        // Truncated to seconds because the pattern has no fraction of a second. The programme
        // starts ten minutes ago and, lasting an hour, is still on now.
        val start = Instant.now().truncatedTo(ChronoUnit.SECONDS).minusSeconds(600)
        // Times are written as local wall time plus offset, so a 06:30 UTC instant appears as
        // 123000 +0530, and parsing must undo that offset.
        val fmt = DateTimeFormatter.ofPattern("yyyyMMddHHmmss Z").withZone(ZoneOffset.ofHoursMinutes(5, 30))
        val xml = "<tv><programme start=\"${fmt.format(start)}\" stop=\"${fmt.format(start.plusSeconds(3600))}\" " +
            "channel=\"c\"><title>T</title></programme></tv>"
        // The interceptor answers without any network call, so the guide address below is never
        // contacted.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(xml.toResponseBody()).build()
        }.build()
        // Main-thread queries are allowed because runBlocking runs the parse and the DAO reads on
        // the test thread.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DPDatabase::class.java)
            .allowMainThreadQueries().build()
        XmltvModule.provideXmltvParser(client, "http://guide.test/xmltv", db.programDao()).parse()
        // single() also fails if the programme was stored twice or not at all.
        val program = db.channelDao().getPrograms("c").single()
        assertEquals(start.toEpochMilli(), program.startTimestamp)
        assertEquals(start.toEpochMilli() + 3_600_000, program.stopTimestamp)
        db.close()
    }
}

/*
 * Downloads an XMLTV guide with an OkHttp call, streams it through a pull parser and stores the
 * programmes that fall inside a time window around the current clock. parse runs the request and
 * passes the parser, positioned on the root tv tag, to readAndSavePrograms. That method walks the
 * children and hands each programme element to readProgram and its text helpers. Stale rows are
 * deleted first and accepted programmes are inserted in one batch at the end, so a failure
 * mid-stream leaves old rows removed and no new ones saved.
 */
package app.session

import android.util.Xml
import app.dao.ProgramDao
import com.welbera.dataprovider.models.Program
import okhttp3.Call
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.xmlpull.v1.XmlPullParser
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

class XmltvParser(private val call: Call, private val dao: ProgramDao) {

    companion object {
        /**
         * These bounds follow the clock, so each parse uses the window of its own time.
         */
        private val startMillis get() = System.currentTimeMillis()
        private val minTime get() = (startMillis - (TimeUnit.DAYS).toMillis(1))
        private val cutoffTime get() = (startMillis - (TimeUnit.HOURS).toMillis(2))
        private val maxTime get() = (startMillis + (TimeUnit.DAYS).toMillis(1))
    }

    suspend fun parse() {
        withContext(Dispatchers.IO) {
            // An OkHttp Call can be executed only once, so a clone is executed, letting parse run
            // repeatedly on the same instance; use closes the response afterwards.
            call.clone().execute().use { response ->
                if (!response.isSuccessful)
                    throw Exception("Code: ${response.code} , Message: ${response.message} , Body: ${response.body?.string()}")
                val parser: XmlPullParser = Xml.newPullParser()
                parser.setInput(response.body?.byteStream(), null)
                // Moves past the XML declaration to the first start tag, which readAndSavePrograms
                // requires to be tv.
                parser.nextTag()
                readAndSavePrograms(parser)
            }
        }
    }

    private suspend fun parseDate(inputDate: String?): Long = withContext(Dispatchers.Default) {
        if(inputDate == null) return@withContext -1L
        // A string not matching the pattern throws and aborts the whole parse; a missing attribute
        // instead yields -1, which is below minTime, so the programme is rejected.
        SimpleDateFormat("yyyyMMddHHmmss z", Locale.getDefault()).parse(inputDate).time
    }

    private suspend fun readAndSavePrograms(parser: XmlPullParser) = withContext(Dispatchers.IO) {
        parser.require(XmlPullParser.START_TAG, null, "tv")
        val parsedPrograms = mutableListOf<Program>()

        // clean old programs
        dao.deleteBefore(minTime)
        val now = System.currentTimeMillis()

        var saved = 0
        var skipped = 0
        var irrelevant = 0

        // Every child is consumed in full, by readProgram or by skip, so the first END_TAG reached
        // here is the closing tv tag.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            if(parser.name == "programme") {
                val program = readProgram(parser)
                if(program!= null) {
                    parsedPrograms.add(program)
                    saved++
                } else {
                    // readProgram returns null before reading any child, leaving the parser on the
                    // programme start tag as skip requires.
                    parser.skip()
                    skipped++
                }
            } else {
                parser.skip()
                irrelevant++
            }
        }

        val parseTime = System.currentTimeMillis() - now

        dao.insertAll(parsedPrograms)

        // Durations use integer division by 1000, so they are whole seconds rounded down.
        debugLog("Time to Parse: ${parseTime/1000} Save: ${(System.currentTimeMillis() - now - parseTime)/1000} Total:${(System.currentTimeMillis() - now)/1000}")
        debugLog("Saved $saved Skipped $skipped Irrelevant $irrelevant")
        debugLog("Total Items in Database ${dao.count()}")
    }

    // Parses the contents of a programme. If it encounters a title or desc tag, hands it off to
    // the matching read___ method for processing. Otherwise, skips the tag.
    private suspend fun readProgram(parser: XmlPullParser): Program? = withContext(Dispatchers.IO) {
        parser.require(XmlPullParser.START_TAG, null, "programme")

        val start = parseDate(parser.getAttributeValue(null, "start"))
        val stop = parseDate(parser.getAttributeValue(null, "stop"))

        // Skip out of range programs
        // Has already passed it's end date within this stream
        if (start < minTime || start > maxTime || stop < startMillis) {
            return@withContext null
        }

        val channel = parser.getAttributeValue(null, "channel")

        var title = ""
        var desc = ""
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            when (parser.name) {
                "title" -> title = readTitle(parser)
                "desc" -> desc = readDescription(parser)
                else -> parser.skip()
            }
        }

        // Hash channel and times to get unique id
        val key = "$channel:$start:$stop"
        // Masking with 0x0fffffff keeps the id in 0..268435455, never negative; a hashCode of -1
        // becomes 268435455.
        Program((key.hashCode() and 0x0fffffff), title, desc, channel, start, stop)
    }

    // Processes title tags in the program.
    private suspend fun readTitle(parser: XmlPullParser) = withContext(Dispatchers.IO) {
        parser.require(XmlPullParser.START_TAG, null, "title")
        val title = readText(parser)
        parser.require(XmlPullParser.END_TAG, null, "title")
        title
    }

    // Processes desc tags in the program.
    private suspend fun readDescription(parser: XmlPullParser) = withContext(Dispatchers.IO) {
        parser.require(XmlPullParser.START_TAG, null, "desc")
        val summary = readText(parser)
        parser.require(XmlPullParser.END_TAG, null, "desc")
        summary
    }

    // For the tags title and desc, extracts their text values.
    private suspend fun readText(parser: XmlPullParser) = withContext(Dispatchers.IO) {
        var result = ""
        // For an empty element such as title with no text, next returns END_TAG directly and the
        // result stays empty; otherwise nextTag moves from the text onto the closing tag, which
        // the caller then checks.
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.text
            parser.nextTag()
        }
        result
    }

    private suspend fun XmlPullParser.skip() = withContext(Dispatchers.IO) {
        if (eventType != XmlPullParser.START_TAG) {
            throw IllegalStateException()
        }
        // Depth counts open elements; starting on a in a-b-/b-/a it goes 1, 2, 1, 0 and stops on
        // a's end tag.
        var depth = 1
        while (depth != 0) {
            when (next()) {
                XmlPullParser.END_TAG -> depth--
                XmlPullParser.START_TAG -> depth++
            }
        }
    }
}

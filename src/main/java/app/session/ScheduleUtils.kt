/*
 * Helpers for a media schedule that pad a program list with placeholder entries, build stream URLs
 * from server and user data, and turn timestamps and durations into display text, plus small
 * conversions for bytes, ints, theme attributes and SQL sort clauses. The gap filler, progress and
 * airing checks compare millisecond timestamps with the wall clock through currentTimeMillis,
 * while Catchup values are handled as seconds. The duration formatters share one hours-and-minutes
 * split but differ on whether a zero minute part is printed.
 */
package app.session

import android.content.Context
import android.util.TypedValue
import com.toddway.shelf.Shelf
import com.welbera.dataprovider.models.Catchup
import com.welbera.dataprovider.models.Episode
import com.welbera.dataprovider.models.MovieInfo
import com.welbera.dataprovider.models.Program
import com.welbera.dataprovider.models.Server
import com.welbera.dataprovider.models.SortOrder2
import com.welbera.dataprovider.models.SportsEvent
import com.welbera.dataprovider.models.User
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import java.util.concurrent.TimeUnit

/**
 * Splits the duration into whole hours and leftover minutes, dropping zero parts and seconds;
 * 5,400,000 ms gives "1h 30m " with a trailing space, and anything under a minute gives "".
 */
fun SportsEvent.formatEventDuration(): String {
    val hours = durationMillis / TimeUnit.HOURS.toMillis(1)
    val remainder = durationMillis % TimeUnit.HOURS.toMillis(1)
    val minutes = remainder / TimeUnit.MINUTES.toMillis(1)
    return buildString {
        if (hours > 0) append("${hours}h ")
        if (minutes > 0) append("${minutes}m ")
    }
}

/**
 * Walks the programs in list order with a cursor at the previous program's end, assuming they are
 * sorted by start; for start 0, one program from 10 to 20 minutes and end 60 minutes, the result
 * is a placeholder 0–10, the program, then a placeholder 20–60.
 */
fun List<Program>.fillProgramGaps(start: Long, end: Long): List<Program> {
    val list = mutableListOf<Program>()

    var startMillis = start

    for ((index, p) in this.withIndex()) {
        // Skip programs starting before the previous one ended, except the first one.
        if (p.startTimestamp < startMillis && index > 0) continue
        // Only gaps strictly longer than five minutes get a placeholder, so shorter gaps stay
        // uncovered.
        if (startMillis.isGapLongerThan(p.startTimestamp, 5)) {
            list.add(
                Program(
                    1,
                    "No Information",
                    "No Program Information",
                    null,
                    startMillis,
                    p.startTimestamp
                )
            )
        }
        list.add(p)
        // Moving the cursor to this end is what lets the check above drop later programs that
        // overlap it.
        startMillis = p.endTimestamp
    }

    // The list is null-free here only when it is non-empty; the empty case is handled below with
    // one placeholder spanning start to end.
    list.lastOrNull()?.let { lastP ->
        if (lastP.endTimestamp.isGapLongerThan(end, 5)) {
            list.add(
                list.size,
                Program(
                    1,
                    "No Information",
                    "No Program Information",
                    null,
                    lastP.endTimestamp,
                    end
                )
            )
        }
    }
    if (list.isEmpty()) {
        list.add(
            Program(
                1,
                "No Information",
                "No Program Information",
                null,
                start,
                end
            )
        )
    }
    return list
}

/**
 * Start seconds are scaled to milliseconds for formatting in the server's time zone, and the path
 * segment after the password is the length in minutes; start 1000 and end 4600 give 60.
 */
fun Catchup.buildCatchupUrl(userInfo: User, serverInfo: Server, channelId: Int): String? {
    val baseUrl = serverInfo.buildBaseUrl()
    val startTime = (startTimestamp.times(1000)).formatDateInZone("yyyy-MM-dd:HH-mm", serverInfo.timezone)
    return "${baseUrl}timeshift/${userInfo.username}/${userInfo.password}/${
        (endTimestamp.minus(startTimestamp)).div(60)
    }/$startTime/${channelId}.ts"
}

fun Episode.buildEpisodeUrl(userInfo: User, serverInfo: Server): String {
    val baseUrl = serverInfo.buildBaseUrl()
    return "${baseUrl}series/${userInfo.username}/${userInfo.password}/${id}.${containerExtension}"
}

/**
 * Negative gaps and a gap of exactly the given minutes both give false.
 */
fun Long.isGapLongerThan(otherDate: Long, minutes: Long): Boolean =
    otherDate - this > TimeUnit.MINUTES.toMillis(minutes)

fun Long.formatDate(pattern: String): String {
    return DateTimeFormat.forPattern(pattern).print(this)
}

fun Long.formatDateInZone(pattern: String, timezone: String): String {
    // Joda's DateTimeZone.forID throws IllegalArgumentException for an unknown zone id.
    return DateTimeFormat.forPattern(pattern).withZone(DateTimeZone.forID(timezone)).print(this)
}

fun debugLog(message: Any?) {
    // Logging is disabled; the message is ignored.
}

fun currentTimeMillis(): Long = System.currentTimeMillis()

val Program.durationMillis get() = this.endTimestamp.minus(this.startTimestamp)
/**
 * Elapsed time over duration, times 100 and truncated; 15 minutes into a 60-minute program gives
 * 25, and the value is not clamped before the start or after the end.
 */
val Program.programProgressPercent
    get() = ((currentTimeMillis().minus(this.startTimestamp) / (this.durationMillis).toDouble()).toFloat() * 100).toInt()
val Catchup.durationMillis get() = this.endTimestamp.minus(this.startTimestamp)
val SportsEvent.durationMillis get() = this.endTimestamp.time.minus(this.startTimestamp.time)
/**
 * The range includes both the start and the end timestamp.
 */
val Program.isAiring get() = (currentTimeMillis() in this.startTimestamp..this.endTimestamp)
val Program.isWatchable get() = (isAiring || this.startTimestamp > currentTimeMillis()) && this.id > 0

fun Program.getProgramDuration(): String {
    val hours = this.durationMillis / TimeUnit.HOURS.toMillis(1)
    val remainder = this.durationMillis % TimeUnit.HOURS.toMillis(1)
    val minutes = remainder / TimeUnit.MINUTES.toMillis(1)
    return buildString {
        if (hours > 0) append("${hours}h ")
        if (minutes > 0) append("${minutes}m ")
    }
}

// Catchup timestamps are in seconds.
fun Catchup.getCatchupDuration(): String {
    // Divides by seconds per hour and minute, so a 5,400-second span gives "1h 30m ".
    val hours = this.durationMillis / TimeUnit.HOURS.toSeconds(1)
    val remainder = this.durationMillis % TimeUnit.HOURS.toSeconds(1)
    val minutes = remainder / TimeUnit.MINUTES.toSeconds(1)
    return buildString {
        if (hours > 0) append("${hours}h ")
        if (minutes > 0) append("${minutes}m ")
    }
}

/**
 * Minutes are always appended once there is at least one second, so 3,600,000 gives "1h0m", while
 * under a second gives "".
 */
fun formatDuration(millis: Long): String {
    val totalSeconds = millis / 1000
    var text = ""
    if (totalSeconds > 0) {
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        if (hours > 0) text = "${hours}h"
        text = text + "${minutes}m"
    }
    return text
}

fun Episode.getEpisodeDuration(): String {
    // A null info or duration gives "".
    val totalSeconds = info?.durationSecs ?: 0
    var text = ""
    if (totalSeconds > 0) {
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        if (hours > 0) text = "${hours}h"
        if (minutes > 0) text = text + "${minutes}m"
    }
    return text
}

fun MovieInfo.getMovieDuration(): String {
    val totalSeconds = durationSecs ?: 0
    var text = ""
    if (totalSeconds > 0) {
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        if (hours > 0) text = "${hours}h"
        if (minutes > 0) text = text + "${minutes}m"
    }
    return text
}

fun formatDurationWithSeconds(millis: Long): String {
    // Math.abs makes negative offsets format like positive ones; -61,000 gives "1m1s".
    val totalSeconds = Math.abs(millis) / 1000
    var text = ""
    if (totalSeconds > 0) {
        val hours = totalSeconds / 3600
        val remainder = totalSeconds % 3600
        val minutes = remainder / 60
        val seconds = remainder % 60
        if (hours > 0) text = "${hours}h"
        text = text + "${minutes}m"
        text = text + "${seconds}s"
    }
    return text
}

/**
 * Truncated, not clamped; 30,000 played of 120,000 gives 25.
 */
fun percentage(totalMillis: Long, playedMillis: Long): Int {
    if (playedMillis == 0L || totalMillis == 0L) return 0
    return (playedMillis.div((totalMillis).toDouble()).toFloat().times(100)).toInt()
}

fun ByteArray.toHexString(): String {
    val hexArray = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
    val hexChars = CharArray(size * 2)
    for (j in indices) {
        // Masking with 0xFF stops negative bytes sign-extending, so each byte maps to two
        // lowercase hex digits, high nibble first.
        val v = this[j].toInt() and 0xFF
        hexChars[j * 2] = hexArray[v ushr 4]
        hexChars[j * 2 + 1] = hexArray[v and 0x0F]
    }
    return String(hexChars)
}

/**
 * A null value removes the item and any other value is put.
 */
infix fun <T> Shelf.Item.putNullable(value: T?) {
    if (value == null) remove()
    else put(value)
}

fun Int.toBoolean(): Boolean {
    return this != 0
}

fun Context.resolveThemeAttribute(attrRes: Int): Int {
    val typedValue = TypedValue()
    // Passing true follows attribute references through to their final value before data is read.
    theme.resolveAttribute(attrRes, typedValue, true)
    return typedValue.data
}

/**
 * The flag picks the added column when true and lastModified when false; any order not matched
 * falls back to that date order.
 */
fun SortOrder2.sortOrderClause(timestamp: Boolean): String =
    when (this) {
        SortOrder2.DATE_ADDED -> "ORDER BY ${if (!timestamp) "lastModified" else "added"} DESC"
        SortOrder2.Z_TO_A -> "ORDER By name DESC"
        SortOrder2.A_TO_Z -> "ORDER BY name ASC"
        else -> "ORDER BY ${if (!timestamp) "lastModified" else "added"} DESC"
    }

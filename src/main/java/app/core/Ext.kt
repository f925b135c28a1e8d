/*
 * Kotlin extension helpers shared across the app, grouped by task rather than by type. A storage
 * permission check and its result handler form a pair linked by request code 100:
 * runWithStoragePermission asks for access, and the fragment's permission callback must pass its
 * arguments to onPermissionResult to run the guarded block. The movie, series and episode tag
 * builders emit marker strings such as "/r/4.5/", "/f/" and "/p/25/". Once that text is on a
 * TextView, applyIconSpans replaces the markers with drawables. A Program becomes a Reminder,
 * which is then scheduled as an exact alarm broadcast. Other helpers launch external players and
 * apps, format dates, draw QR bitmaps and measure ping.
 */
package app.core

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.AlarmManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment

import app.injection.AppComponent
import app.session.currentTimeMillis
import app.session.debugLog
import app.session.formatDate

import com.bravoqd.qd.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.welbera.androidiptv.app.IPTVApplication
import com.welbera.androidiptv.utils.AutoClearedValue
import com.welbera.dataprovider.models.Channel
import com.welbera.dataprovider.models.Episode
import com.welbera.dataprovider.models.MovieInfo
import com.welbera.dataprovider.models.Program
import com.welbera.dataprovider.models.Reminder
import com.welbera.dataprovider.models.SeriesInfo

import dialogs.AlertDialogFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.joda.time.LocalDateTime

import java.io.BufferedReader
import java.io.InputStreamReader
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

fun <T> Fragment.autoCleared(): AutoClearedValue<T> {
    return AutoClearedValue(this)
}

/**
 * Runs the block only when both read and write storage are already granted. Otherwise it requests
 * both and returns without running the block, so the caller must call it again from
 * onPermissionResult.
 */
fun Fragment.runWithStoragePermission(block: () -> Unit) {
    if (ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) != PackageManager.PERMISSION_GRANTED
    ) {
        // Request code 100 must match the check in onPermissionResult, or the result is ignored.
        requestPermissions(
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ), 100
        )
    } else {
        block()
    }
}

fun Activity.getIptvApplication(): IPTVApplication {
    return application as IPTVApplication
}

// Reads the number between the last '/' and the following '.', e.g. ".../123.ts" -> 123
fun String.lastSegmentId(): Int {
    // substringBeforeLast returns the whole segment when it has no '.', so "x/abc" gives "abc" and
    // then 0. "x/12.5.ts" gives "12.5", which is not an Int, and also falls back to 0.
    return substringAfterLast('/').substringBeforeLast('.').toIntOrNull() ?: 0
}

fun Activity.getActivityComponent(): AppComponent {
    return (application as IPTVApplication).appComponent
}

fun Fragment.getFragmentComponent(): AppComponent {
    return requireActivity().getActivityComponent()
}

/**
 * Builds a percent tag for applyIconSpans from a position in milliseconds against a duration in
 * seconds.
 */
fun MovieInfo.movieProgressTag(): String {
    // Worked example: position 30000 with durationSecs 120 gives 3000000 / 120000 = 25, so the
    // result is "/p/25/". A null or non-positive duration makes the divisor 1, so position times
    // 100 is emitted as it stands.
    return "/p/${this.position * 100 / (this.durationSecs?.takeIf { it > 0 }?.times(1000) ?: 1)}/"
}

fun MovieInfo.movieRatingTag(): String {
    return "/r/${this.rating}/"
}

fun SeriesInfo.seriesRatingTag(): String {
    return "/r/${this.rating}/"
}

/**
 * Yields an empty string when not a favourite, so applyIconSpans finds no "/f/" and adds no heart.
 */
fun MovieInfo.movieFavoriteTag(): String {
    return if (this.isFavorite) "/f/" else ""
}

fun SeriesInfo.seriesFavoriteTag(): String {
    return if (this.isFavorite) "/f/" else ""
}

fun Episode.episodeProgressTag(): String {
    // A missing info gives "" (no progress bar at all), while a zero or negative duration gives
    // "/p/0/" (an empty bar).
    return this.info?.let { info -> "/p/${(if (info.durationSecs > 0) this.position * 100 / (info.durationSecs * 1000) else 0L)}/" }
            ?: ""
}

fun TextView.setTextSafe(text: String?) {
    // A null text returns early, so the view keeps its previous text instead of being cleared.
    this.text = HtmlCompat.fromHtml(text ?: return, HtmlCompat.FROM_HTML_MODE_COMPACT)
}

// Replaces the "/r/<rating>/", "/f/" and "/p/<progress>/" tags in the text with drawables
fun TextView.applyIconSpans() {
    // Cleared so the view shows the spanned text itself, not a transformed copy of it.
    transformationMethod = null
    // Tag positions below are searched in the view's current text, but spans are set on this
    // parsed copy. Only the first occurrence of each tag is replaced.
    val htmlSpanned = SpannableString(HtmlCompat.fromHtml(this.text.toString(), 0))
    ContextCompat.getDrawable(
        this.context,
        R.drawable.rating
    )?.let {
        val drawable = it as LayerDrawable
        drawable.setBounds(
            0,
            0,
            this.resources.getDimensionPixelOffset(R.dimen._40sdp),
            this.resources.getDimensionPixelOffset(R.dimen._8sdp)
        )
        // The rating is read between "/r/" and the next '/'. For "/r/4.5/" at index 0, the closing
        // slash is at 6, and the span covers 0 until 7, hiding the whole tag.
        val ratingStartIndex = this.text.indexOf("/r/")
        if (ratingStartIndex != -1) {
            val ratingEndIndex = this.text.indexOf("/", ratingStartIndex + 3)
            if (ratingEndIndex != -1) {
                val ratingText = this.text.subSequence(ratingStartIndex + 3, ratingEndIndex)
                    .toString()
                val ratingFloat = if (ratingText.isNotBlank()) ratingText.toFloatOrNull() else null
                // Parsing through the float's string form avoids binary float error, so 4.5 gives
                // level 4500. A blank or non-numeric rating gives level 0.
                val rating =
                    if (ratingFloat != null) BigDecimal(ratingFloat.toString()).multiply(BigDecimal(
                        1000
                    )).toInt()
                    else 0

                htmlSpanned.setSpan(
                    WeakDrawableSpan(drawable),
                    ratingStartIndex,
                    ratingEndIndex + 1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )

                // The level is applied after the span is set, and invalidateSelf redraws the
                // already placed drawable with the new level and tint.
                drawable.setLevel(rating)
                drawable.colorFilter = PorterDuffColorFilter(
                    ContextCompat.getColor(this.context, R.color.primary_text), PorterDuff.Mode.SRC_IN
                )
                drawable.invalidateSelf()
            }
        }
    }

    // The favourite icon is wrapped before tinting, and its span covers exactly the three
    // characters of "/f/".
    ContextCompat.getDrawable(this.context, R.drawable.ic_favorite)?.let { fav ->
        DrawableCompat.wrap(fav)?.let { drawable ->
            drawable.setBounds(
                0,
                0,
                this.resources.getDimensionPixelOffset(R.dimen._9sdp),
                this.resources.getDimensionPixelOffset(R.dimen._9sdp)
            )
            val favStartIndex = this.text.indexOf("/f/")
            if (favStartIndex != -1) {
                htmlSpanned.setSpan(
                    WeakDrawableSpan(drawable), favStartIndex, favStartIndex + 3,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            drawable.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(this.context, R.color.primary_text), PorterDuff.Mode.SRC_IN
            )
        }
    }

    // Unlike the rating and favourite drawables, this lookup is cast directly, so a missing
    // resource throws here rather than being skipped.
    val drawable =
        DrawableCompat.wrap(ContextCompat.getDrawable(this.context, R.drawable.progress_bar) as LayerDrawable)
    drawable.setBounds(
        0,
        0,
        this.resources.getDimensionPixelOffset(R.dimen._40sdp),
        this.resources.getDimensionPixelOffset(R.dimen._2sdp)
    )
    val progressStartIndex = this.text.indexOf("/p/")
    if (progressStartIndex != -1) {
        val progressEndIndex = this.text.indexOf("/", progressStartIndex + 3)
        if (progressEndIndex != -1) {
            var progress = 0
            val progressText = this.text.subSequence(progressStartIndex + 3, progressEndIndex)
                .toString()
            if (progressText.isNotBlank()) {
                progressText.toFloatOrNull()?.let {
                    debugLog(it.toString())
                    // The percent is scaled by 100 into drawable level units: "/p/25/" gives level
                    // 2500 out of 10000.
                    progress = BigDecimal(it.toString()).multiply(BigDecimal(100)).toInt()
                }
            }
            htmlSpanned.setSpan(
                WeakDrawableSpan(drawable),
                progressStartIndex,
                progressEndIndex + 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            drawable.setLevel(progress)
            drawable.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(this.context, R.color.primary_text), PorterDuff.Mode.SRC_IN
            )
            drawable.invalidateSelf()
        }
    }
    // The text is assigned once at the end, so all three replacements appear together.
    this.text = htmlSpanned
}

fun Number.spToPx(context: Context): Int {
    // The result is truncated toward zero by toInt, so 10.7 pixels becomes 10.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, this.toFloat(), context.resources.displayMetrics
    ).toInt()
}

fun Context.isPackageInstalled(pkgName: String): Boolean {
    // Only packages with a launcher activity count as installed, because the check is whether a
    // launch intent exists.
    return packageManager?.getLaunchIntentForPackage(pkgName) != null
}

fun Fragment.promptInstallApp(name: String, url: String) {
    AlertDialogFragment.Builder(childFragmentManager).setTitle("Install $name").setCancelable(true)
            .setMessage("$name not installed on your device. \nDo you want to install $name?")
            .setPositiveButton("Install") { dialog, _ ->
                dialog?.dismiss()
                // Failures to start, such as no app handling the link, are caught and reported
                // with a toast instead of crashing.
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(
                        requireContext(), "Link cannot be opened", Toast.LENGTH_SHORT
                    ).show()
                }
            }.setNegativeButton("Cancel", DismissListener).show()
}

/**
 * Returns true for the view itself or a direct child. Otherwise it walks up this view's parents,
 * so a grandchild matches once its parent is found as a direct child.
 */
fun View.isChildOf(view: ViewGroup): Boolean {
    if (this == view || view.indexOfChild(this) >= 0) {
        return true
    }

    if (this.parent is ViewGroup) {
        val parent = this.parent as ViewGroup
        if (parent.isChildOf(view)) {
            return true
        }
    }
    return false
}

fun Fragment.hideKeyboard() {
    val imm = requireActivity()
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // requireActivity and requireView throw if the fragment is detached or has no view yet.
    imm.hideSoftInputFromWindow(requireView().windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

/**
 * A null channel name is stored as an empty string. Program ids and times are copied unchanged.
 */
fun Program.toReminder(channel: Channel): Reminder {
    return Reminder(
        this.id,
        this.title,
        this.description,
        channel.streamId,
        channel.name ?: "",
        this.startTimestamp,
        this.stopTimestamp
    )
}

/**
 * Does nothing if no AlarmManager is available.
 */
fun Reminder.scheduleReminder(context: Context) {
    ContextCompat.getSystemService(context, AlarmManager::class.java)?.let { alarmManager ->
        val intent = Intent(context.packageName + ".reminder").apply {
            putExtra("id", this@scheduleReminder.id)
            putExtra("title", this@scheduleReminder.title)
            putExtra("start", this@scheduleReminder.startTimestamp)
            putExtra("channelId", this@scheduleReminder.channelId)
            putExtra("channelTitle", this@scheduleReminder.channelTitle)
        }
        // The reminder id is the request code, and FLAG_UPDATE_CURRENT replaces the extras of an
        // existing intent with that id. Scheduling the same reminder again therefore replaces its
        // alarm instead of adding a second one.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            id,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        // Fires five minutes before the start when there is still time for it
        AlarmManagerCompat.setExactAndAllowWhileIdle(
            alarmManager,
            AlarmManager.RTC_WAKEUP,
            if ((startTimestamp - TimeUnit.MINUTES.toMillis(5)) > currentTimeMillis())
                startTimestamp - TimeUnit.MINUTES.toMillis(
                    5
                ) else startTimestamp,
            pendingIntent
        )
    }
}

fun Program.scheduleProgramReminder(context: Context, channel: Channel) {
    toReminder(channel).scheduleReminder(context)
}

fun Context.restartApp() {
    val intent = packageManager.getLaunchIntentForPackage(packageName)
    // The launch intent's component is used to rebuild the task from the app's entry activity.
    val componentName = intent!!.component
    val mainIntent = Intent.makeRestartActivityTask(componentName)
    // The new task is started before the process exits, so the system relaunches the app into a
    // fresh process.
    startActivity(mainIntent)
    Runtime.getRuntime().exit(0)
}

fun Context.launchVideoInPackage(uri: Uri, packageName: String) {
    runCatching {
        Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "video/*")
            // Read permission on the URI is granted to the target app so it can open content URIs
            // owned by this app.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            setPackage(packageName)
            startActivity(this)
        }
    }.onFailure {
        Toast.makeText(this, "App not installed", Toast.LENGTH_SHORT).show()
    }
}

/**
 * Returns false when starting fails, for example when the given package cannot handle the video.
 * Callers pick a fallback from this flag.
 */
fun Context.launchVideoUrl(url: String, packageName: String): Boolean {
    return runCatching {
        Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(Uri.parse(url), "video/*")
            setPackage(packageName)
            startActivity(this)
        }
    }.isSuccess
}

fun ActivityResultLauncher<Intent>.launchPlayerForResult(
    url: String,
    packageName: String,
    cls: String,
    position: Long,
    title: String,
    fromStart: Boolean
): Boolean {
    return runCatching {
        Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(Uri.parse(url), "video/*")
            if (cls.isNotBlank()) {
                // A non-blank class name targets that exact activity. Otherwise only the package
                // is fixed and the system picks its activity.
                setComponent(ComponentName(packageName, cls))
            } else {
                setPackage(packageName)
            }
            if (position > 0) {
                // Only positive positions are sent, as an Int extra.
                putExtra("position", position.toInt())
            }
            if (title.isNotBlank()) {
                putExtra("title", title)
            }
            if (fromStart) {
                putExtra("from_start", true)
            }
            // This extra is always added, whatever the other options are.
            putExtra("return_result", true)
            this@launchPlayerForResult.launch(this)
        }
    }.isSuccess
}

/**
 * Turns yyyyMMdd text into dd-MM-yyyy. Unparseable input makes parse throw rather than returning
 * "".
 */
fun String.convertDateFormat(): String {
    val originalFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
    val date = originalFormat.parse(this)

    return date?.let {
        it.time.formatDate("dd-MM-yyyy")
    } ?: ""
}

fun Long.isToday(): Boolean {
    val time = LocalDateTime.now()
    // Both bounds use the local day at this moment: 00:00:00.000 and 23:59:59.000, inclusive.
    val startOfDay = time.withTime(0, 0, 0, 0).toDateTime().millis
    val endOfDay = time.withTime(23, 59, 59, 0).toDateTime().millis
    return startOfDay <= this && this <= endOfDay
}

/**
 * Creates a QR code bitmap from this text
 * @param width The width of the QR code image
 * @param height The height of the QR code image
 * @return Bitmap containing the QR code, or null if creation failed
 */
fun String.createQrCode(width: Int, height: Int): Bitmap? {
    val bitMatrix = try {
        MultiFormatWriter().encode(this, BarcodeFormat.QR_CODE, width, height, null)
    } catch (e: IllegalArgumentException) {
        return null
    }
    val bmpWidth = bitMatrix.width
    val bmpHeight = bitMatrix.height
    // Pixels are laid out row by row, so cell (x, y) sits at y * width + x. The matrix's own size
    // is used in case it differs from the requested size.
    val pixels = IntArray(bmpWidth * bmpHeight)
    for (y in 0 until bmpHeight) {
        val offset = y * bmpWidth
        for (x in 0 until bmpWidth) {
            pixels[offset + x] =
                if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
        }
    }
    val bitmap = Bitmap.createBitmap(
        bmpWidth,
        bmpHeight, Bitmap.Config.ARGB_8888
    )
    bitmap.setPixels(pixels, 0, bmpWidth, 0, 0, bmpWidth, bmpHeight)
    return bitmap
}

/**
 * Returns the average round-trip time in milliseconds, or -1.0 when the host is unreachable or any
 * step throws. It runs on the IO dispatcher because it blocks on a child process.
 */
suspend fun String.ping(): Double = withContext(Dispatchers.IO) {
    return@withContext runCatching {
        var avg = 0.0
        // "-c 5" is passed as one argument and asks for five probes.
        val procExe = ProcessBuilder("ping", "-c 5", this@ping)
        procExe.redirectErrorStream(true)
        val proc = procExe.start()

        val reader = BufferedReader(InputStreamReader(proc.inputStream))
        var line = reader.readLine()
        // Stops at the summary line. Error markers seen before it set -1.0, but a later summary
        // line overrides that.
        while (line != null && !line.startsWith("rtt ")) {
            if (line.contains("Unreachable") || line.contains("Unknown") || line.contains("100% packet loss")) {
                avg = -1.0
            }
            line = reader.readLine()
        }
        if (line != null) {
            // "rtt min/avg/max/mdev = a/b/c/d ms": index 4 holds the average
            val stringPing = line.split("/").toTypedArray()
            // Worked example: "rtt min/avg/max/mdev = 10.1/12.3/15.0/1.2 ms" splits so that index
            // 3 is "mdev = 10.1" and index 4 is "12.3".
            avg = stringPing[4].toDouble()
        }
        proc.waitFor()
        reader.close()
        avg
    }.getOrDefault(-1.0)
}

inline fun Fragment.onPermissionResult(
    requestCode: Int, grantResults: IntArray, block: () -> Unit
) {
    // Other request codes are ignored silently, so one fragment can share its permission callback
    // with other requests.
    if (requestCode == 100) {
        // An empty result, as when the request is cancelled, is treated as a denial and shows the
        // toast.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            block()
        } else {
            Toast.makeText(
                requireContext(),
                "You can not use this feature without these permissions", Toast.LENGTH_SHORT
            ).show()
        }
    }
}

fun Float.roundFloat(decimals: Int): Float {
    val format = "%.${decimals}f"
    // English locale keeps '.' as the decimal separator so toFloat can parse the text back. For
    // example, 3.14159 with 2 decimals becomes "3.14" and then 3.14f.
    val formatted = String.format(Locale.ENGLISH, format, this)
    return formatted.toFloat()
}

fun Long.formatReminderTime(): String {
    // Today's reminders show only the time, while other days also show day and month.
    val format = if (this.isToday()) "HH:mm" else "dd/MM HH:mm"
    return formatDate(format)
}

fun ViewGroup.inflaterFor(): LayoutInflater {
    debugLog(context.toString())
    // The inflater uses this group's context, so inflated views pick up its theme.
    val inflater = LayoutInflater.from(context)
    debugLog(inflater.context.toString())
    return inflater
}

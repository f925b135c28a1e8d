// The device that the start command and the tests drive: it starts the app from the launcher
// activity that the manifest declares, presses remote-control keys, types, lets time pass, and
// reads the screen (its text and a screenshot). It calls nothing in the app beyond starting it.
package start

import android.app.Activity
import android.app.AlarmManager
import android.app.Service
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import stubs.backend.StubBackend
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.security.KeyStore
import java.time.Duration

class Device {
    /** The app's process ends (Runtime.exit, as restartApp does) while the device runs it. */
    private class ProcessEnded : SecurityException("the app's process ended")

    private val activities = mutableListOf<ActivityController<out Activity>>()

    val top: Activity? get() = activities.lastOrNull()?.get()

    private val context get() = RuntimeEnvironment.getApplication()

    /** Other apps' intents that the app started and addresses that its decoders opened, not yet shown in the screen text. */
    private val intents = mutableListOf<String>()

    /** Starts the launcher activity, as the home screen does. */
    fun launch() {
        /**
         * Only exits from the main looper's thread count as the process ending; the companion's
         * security manager lets other threads exit normally.
         */
        appThread = Looper.getMainLooper().thread
        // The decoder plays what the address serves: its length, or without end for a live stream.
        ShadowMediaPlayer.setMediaInfoProvider(::probe)
        // A TV has no touch screen: a new window gives its first focusable view the focus.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        // A device names the app's process after its package; WorkManager runs work only there.
        context.applicationInfo.processName = context.packageName
        // The app as installed is signed with the build's debug key.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).signatures =
            arrayOf(Signature(debugKey.certificate.encoded))
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        /**
         * first() throws when the manifest declares no launcher activity; if there are several,
         * the first one resolved is started.
         */
        val info = context.packageManager.queryIntentActivities(main, 0).first().activityInfo
        start(main.setClassName(info.packageName, info.name))
        /**
         * Two seconds let startup's posted work, and any activity it opens, run before the first
         * reading.
         */
        settle(2.0)
    }

    /** Fills the login screen's fields, presses Login and returns the screen that follows. */
    fun login(username: String, password: String): String {
        // The username field has the focus already unless the screen was last touched.
        if (!screenText().contains("> [Username]")) press("DPAD_DOWN")
        type(username)
        press("DPAD_DOWN")
        type(password)
        press("DPAD_DOWN")
        press("ENTER")
        settle(2.0)
        return screenText()
    }

    /** Closes every activity and starts the launcher again in the same process. */
    fun relaunch() {
        closeActivities()
        launch()
    }

    /** Closes every activity; one that fails to close (its process ended) is gone all the same. */
    private fun closeActivities() {
        // Top first, as the system tears down a task. runCatching swallows every failure, not only
        // a process that has ended.
        activities.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        activities.clear()
    }

    /**
     * The TV starts again: the app's activities close and the system sends BOOT_COMPLETED to the
     * app's receivers; what they start opens.
     */
    fun boot() {
        closeActivities()
        // The receivers run only when the looper next idles, which is inside settle.
        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        settle(2.0)
    }

    /** Opens the stream's address as a decoder would; an address that is not served fails. */
    private fun probe(source: DataSource): MediaInfo {
        // Robolectric keeps the address in a private field, so reading it depends on the field's
        // name "dataSource".
        val address = DataSource::class.java.getDeclaredField("dataSource").apply { isAccessible = true }.get(source) as String
        intents += "decoder: $address"
        // A file on the device (a recording) plays while it is there.
        if (!address.contains("://")) return if (File(address).isFile) MediaInfo(Int.MAX_VALUE, 0) else throw IOException("$address: no file")
        val connection = URL(address).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "HEAD"
            // HEAD is enough because only the status and the duration header are read. Any status
            // but 200 makes the player's prepare fail.
            if (connection.responseCode != 200) throw IOException("$address: HTTP ${connection.responseCode}")
            val seconds = connection.getHeaderField("X-Content-Duration")?.toDouble()
            // The header is in seconds, so "30" gives 30000 ms. Without the header, Int.MAX_VALUE
            // plays without end, as for a live stream.
            return MediaInfo(seconds?.let { (it * 1000).toInt() } ?: Int.MAX_VALUE, 0)
        } finally {
            connection.disconnect()
        }
    }

    /** An activity of the app starts; another app's intent is recorded, as that app would open. */
    private fun open(intent: Intent) {
        val info = context.packageManager.resolveActivity(intent, 0)?.activityInfo
        // An intent that resolves to nothing is recorded as another app's, like one that resolves
        // outside the package.
        if (info != null && info.packageName == context.packageName) start(intent.setClassName(info.packageName, info.name))
        else intents += listOfNotNull("intent:", intent.action, intent.dataString, intent.`package`).joinToString(" ")
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent) {
        // Needs an explicit component; launch and open set it before calling.
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        activities += Robolectric.buildActivity(type, intent).setup()
    }

    /** Runs the main looper and real time for the given seconds, following started and finished activities. */
    fun settle(seconds: Double = 1.0) {
        // end is on the looper's clock and realEnd on the wall clock; each pass advances both by
        // about 50 ms.
        val end = SystemClock.uptimeMillis() + (seconds * 1000).toLong()
        var realEnd = System.currentTimeMillis() + (seconds * 1000).toLong()
        while (System.currentTimeMillis() < realEnd) {
            runApp { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
            Thread.sleep(50)
            // At most one started activity and one service are taken per pass. Each activity adds
            // 500 ms of real time, so it has time to open.
            shadowOf(context).nextStartedActivity?.let { open(it); realEnd += 500 }
            shadowOf(context).nextStartedService?.let(::startService)
            answerPermissionRequest()
            fireDueAlarms()
            // Finished activities are destroyed and dropped, so top falls back to the one below.
            activities.filter { it.get().isFinishing }.forEach { it.pause().stop().destroy(); activities.remove(it) }
        }
        // The looper falls behind because work takes real time between passes; this catches it up
        // to end. A run that was extended may already be past end.
        if (SystemClock.uptimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(end - SystemClock.uptimeMillis()))
    }

    private val services = mutableMapOf<String, ServiceController<out Service>>()

    /** Runs a service of the app that it starts, as the system does: created once, then each command. */
    @Suppress("UNCHECKED_CAST")
    private fun startService(intent: Intent) {
        val name = intent.component!!.className
        // One instance per class name: later intents go to the same service without another
        // create.
        val service = services.getOrPut(name) { Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create() }
        service.withIntent(intent).startCommand(0, services.size)
    }

    /**
     * The last request answered, compared by identity, so one request is not granted again on
     * every pass.
     */
    private var answered: Any? = null

    /** The user allows what the app asks for in the system's permission dialog. */
    private fun answerPermissionRequest() {
        val activity = top ?: return
        val request = shadowOf(activity).lastRequestedPermission ?: return
        if (request === answered) return
        answered = request
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
    }

    /** The system's alarm service: alarms that have fallen due by the device's clocks go off. */
    private fun fireDueAlarms() {
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        alarms.scheduledAlarms.filter {
            val rtc = it.type == AlarmManager.RTC || it.type == AlarmManager.RTC_WAKEUP
            // RTC alarms are compared with the wall clock; the elapsed types with elapsedRealtime.
            it.triggerAtTime <= if (rtc) System.currentTimeMillis() else SystemClock.elapsedRealtime()
        }.forEach(alarms::fireAlarm)
    }

    fun press(keyName: String) {
        val code = keyCode(keyName)
        dispatch(KeyEvent(KeyEvent.ACTION_DOWN, code))
        dispatch(KeyEvent(KeyEvent.ACTION_UP, code))
        settle(0.5)
    }

    /** Holds the key past the long-press time, as a remote does: the first repeat is flagged a long press. */
    fun longPress(keyName: String) {
        val code = keyCode(keyName)
        dispatch(KeyEvent(KeyEvent.ACTION_DOWN, code))
        // For example, a 500 ms long-press timeout settles for 0.5 s before the repeat.
        settle(ViewConfiguration.getLongPressTimeout() / 1000.0)
        dispatch(KeyEvent(KeyEvent.ACTION_DOWN, code), 1, KeyEvent.FLAG_LONG_PRESS)
        dispatch(KeyEvent(KeyEvent.ACTION_UP, code))
        settle(0.5)
    }

    private fun keyCode(keyName: String) = KeyEvent.keyCodeFromString("KEYCODE_$keyName").also {
        // For example, "DPAD_DOWN" becomes KEYCODE_DPAD_DOWN; a name that is not a key throws
        // IllegalArgumentException.
        require(it != KeyEvent.KEYCODE_UNKNOWN) { "unknown key $keyName" }
    }

    fun type(text: String) {
        // getEvents gives null when a character cannot be typed on the virtual keyboard; then
        // nothing at all is typed.
        KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())?.forEach(::dispatch)
        settle(0.3)
    }

    /** Sends the key to the input queue of the top window that can take focus, as the system does (focus moves there). */
    private fun dispatch(event: KeyEvent, repeat: Int = 0, flags: Int = 0) {
        // windows() is bottom first, so this is the topmost focusable window. A window flagged not
        // focusable (a toast) is skipped. With no such window, the key is dropped.
        val root = windows().lastOrNull {
            (it.layoutParams as? WindowManager.LayoutParams)?.flags?.and(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0
        } ?: return
        val viewRoot = View::class.java.getMethod("getViewRootImpl").invoke(root)
        if (!root.hasWindowFocus()) {
            // Without window focus the view tree holds no focus, so keys would not reach the
            // focused view.
            viewRoot.javaClass.getMethod("windowFocusChanged", Boolean::class.java).invoke(viewRoot, true)
            shadowOf(Looper.getMainLooper()).idle()
        }
        runApp {
            viewRoot.javaClass.getMethod("dispatchInputEvent", android.view.InputEvent::class.java)
                .invoke(viewRoot, KeyEvent.changeTimeRepeat(event, SystemClock.uptimeMillis(), repeat, event.flags or flags))
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Runs the app; when its process ends, the system starts it again as the restart task asks:
     * its activities are gone and the launcher activity starts (the device's process goes on).
     */
    private fun runApp(block: () -> Unit) {
        try {
            block()
        } catch (e: Throwable) {
            // The exit can arrive wrapped (through the reflective dispatch, for one), so the whole
            // cause chain is searched.
            if (generateSequence(e) { it.cause }.none { it is ProcessEnded }) throw e
            // Activities that the ended process asked for are dropped, so they do not open after
            // the restart.
            shadowOf(context).clearNextStartedActivities()
            relaunch()
        }
    }

    /** The root views of the shown windows, bottom first. */
    fun windows(): List<View> {
        // WindowManagerGlobal.mViews holds the root views in the order they were added, which is
        // why windows() is bottom first.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return (field.get(instance) as List<View>).filter { it.isShown }
    }

    /**
     * The toast count at the last reading. If several toasts were shown in between, only the
     * latest one's text is reported.
     */
    private var toastsSeen = 0

    /**
     * The visible text of every window, one view a line; the focused view is marked with '>'. A
     * toast shown since the last reading is added as "toast: TEXT", another app's intent as
     * "intent: ACTION DATA PACKAGE".
     */
    fun screenText(): String = buildString {
        windows().forEach { collect(it, this) }
        val toasts = ShadowToast.shownToastCount()
        if (toasts > toastsSeen) append("  toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n')
        toastsSeen = toasts
        intents.forEach { append("  ").append(it).append('\n') }
        // Each recorded intent or address is reported in one reading only.
        intents.clear()
    }

    /** A focused row (not a whole list) marks the text inside it. */
    private fun collect(view: View, out: StringBuilder, inFocus: Boolean = false) {
        // A view that is GONE or INVISIBLE hides its whole subtree.
        if (view.visibility != View.VISIBLE) return
        val focused = inFocus || view.isFocused
        val mark = if (focused) "> " else "  "
        val before = out.length
        if (view is TextView) {
            val text = view.text?.toString().orEmpty()
            when {
                text.isNotBlank() -> out.append(mark).append(text.replace('\n', ' ')).append('\n')
                // An empty field shows its hint in brackets, as in "> [Username]", which login
                // looks for.
                view is EditText -> out.append(mark).append('[').append(view.hint ?: "").append("]\n")
            }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) {
            // A RecyclerView does not pass its focus mark down, so only the focused row inside it
            // is marked.
            collect(view.getChildAt(i), out, focused && view !is RecyclerView)
        }
        // A focused view that wrote no text appears by its class name, as in "> (ImageButton)".
        if (view.isFocused && out.length == before) out.append(mark).append("(").append(view.javaClass.simpleName).append(")\n")
    }

    fun screenshot(file: File) {
        val roots = windows()
        val first = roots.firstOrNull() ?: return
        // The bottom window sets the size. A size of 0 (before layout) is raised to 1, because
        // createBitmap rejects it.
        val bitmap = Bitmap.createBitmap(first.width.coerceAtLeast(1), first.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Every window is drawn at the canvas's origin, bottom first.
        roots.forEach { it.draw(canvas) }
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Closes the app, as a test's end does: the activities and services are destroyed and the
     * process-wide WorkManager and recordings database forgotten, so that the next test's
     * application starts them again.
     */
    fun close() {
        closeActivities()
        services.values.forEach { it.destroy() }
        com.welbera.recording.db.RecDatabase.destroyInstance()
        val impl = Class.forName("androidx.work.impl.WorkManagerImpl")
        // Both static instances are cleared, so the next test's initialization builds a new
        // WorkManager.
        listOf("sDelegatedInstance", "sDefaultInstance").forEach {
            impl.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
    }

    companion object {
        @Volatile private var appThread: Thread? = null

        init {
            // Only the app's own thread ends "its process": the device sees that and starts it again.
            System.setSecurityManager(object : SecurityManager() {
                // All other permission checks pass, so installing the manager changes nothing but
                // exit.
                override fun checkPermission(perm: java.security.Permission) {}
                override fun checkExit(status: Int) {
                    if (Thread.currentThread() === appThread) throw ProcessEnded()
                }
            })
        }

        /** The key in [file] (made there with the JDK's keytool if absent), as a signing key store holds it. */
        fun key(file: File): KeyStore.PrivateKeyEntry {
            // The store password and the key password are both "android", and the alias is "key";
            // the result of waitFor is not checked.
            if (!file.exists()) ProcessBuilder(File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair",
                "-keystore", file.path, "-storepass", "android", "-alias", "key", "-keyalg", "RSA",
                "-dname", "CN=${file.name}", "-validity", "10000").inheritIO().start().waitFor()
            // This KeyStore.getInstance overload detects the store's type from the file.
            return KeyStore.getInstance(file, "android".toCharArray())
                .getEntry("key", KeyStore.PasswordProtection("android".toCharArray())) as KeyStore.PrivateKeyEntry
        }

        /** The build's debug key, made once per checkout as an Android build makes its debug key store. */
        val debugKey by lazy { key(File("target/debug.p12")) }

        /** The backend stand-in on a free loopback port, with the app's address settings pointed at it. */
        val backend: StubBackend by lazy {
            // Port 0 takes a free port. The lazy value starts the backend once per JVM, shared by
            // every test.
            StubBackend.start(0).also {
                System.setProperty("qd.api.url", it.baseUrl())
                System.setProperty("qd.xmltv.url", it.xmltvUrl())
                val root = it.baseUrl().substringBefore("/api/")
                System.setProperty("qd.speedtest.host", "127.0.0.1")
                System.setProperty("qd.speedtest.download", "$root/speedtest/download")
                System.setProperty("qd.speedtest.upload", "$root/speedtest/upload")
            }
        }
    }
}

/*
 * Tests the self-update flow by signing the app's built resources into an APK and serving it from
 * a second stub backend whose data offers it as a newer version. The app is pointed at that
 * backend through the qd.api.url property. One test signs with the debug key and expects the
 * installer intent, and another signs with a new key and expects a refusal. A third test sets
 * configs directly on UpdateActivity's settings to find where an offer starts. After each test the
 * property points back to the shared backend.
 */
package app.update

import app.UpdateActivity
import com.google.gson.JsonParser
import com.welbera.dataprovider.models.UserConfig
import jdk.security.jarsigner.JarSigner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import start.Device
import start.DeviceTest
import stubs.backend.StubBackend
import java.io.File
import java.security.KeyStore
import java.util.zip.ZipFile

/** Self-update: an offered package signed like the app goes to the installer; another signer's is refused. */
class UpdateTest : DeviceTest() {
    /**
     * Holds the signed APK, the edited data file and the other signer's key store for one test.
     */
    @get:Rule val dir = TemporaryFolder()

    @After
    fun standIn() {
        // Puts back the shared backend's address, because download points the property at its own
        // backend.
        System.setProperty("qd.api.url", Device.backend.baseUrl())
    }

    /** Starts the app against a stand-in whose data file offers the app's package, signed with [key], as version 1646426212; Download. */
    private fun download(key: KeyStore.PrivateKeyEntry): String {
        // Signs target/resources.ap_ with the given key, so the signer is the only thing the two
        // download tests vary.
        ZipFile("target/resources.ap_").use { zip -> File(dir.root, "update.apk").outputStream().use { JarSigner.Builder(key).build().sign(zip, it) } }
        val data = JsonParser.parseString(javaClass.getResource("/stubs/backend/data.json")!!.readText()).asJsonObject
        data.getAsJsonObject("config").run { addProperty("version", 1646426212); addProperty("file_url", "/files/update.apk") }
        System.setProperty("stub.data", File(dir.root, "data.json").apply { writeText(data.toString()) }.path)
        // stub.data is set only around start and cleared in finally, even when start throws, so
        // later backends do not start from this file.
        val backend = try { StubBackend.start(0) } finally { System.clearProperty("stub.data") }
        System.setProperty("qd.api.url", backend.baseUrl())
        try {
            device.launch()
            device.screenText().let { assertTrue(it, it.contains("An update of") && it.contains("> Download")) }
            device.press("ENTER")
            device.settle(3.0)
            return device.screenText()
        } finally {
            // The backend is stopped whether or not the screen checks pass.
            backend.stop()
        }
    }

    @Test
    fun aPackageSignedLikeTheAppGoesToTheInstaller() = download(Device.debugKey).let {
        assertTrue(it, it.contains("intent: android.intent.action.VIEW content://com.bravoqd.qd.provider/") && !it.contains("Downloading"))
    }

    @Test
    fun aPackageOfAnotherSignerIsRefused() = download(Device.key(dir.newFile("other.p12").apply { delete() })).let {
        assertTrue(it, it.contains("App couldn't be updated") && !it.contains("Downloading") && !it.contains("intent:"))
    }

    @Test
    fun anUpdateIsOfferedOnlyAboveTheComparedVersion() {
        device.launch()
        val settings = (device.top as UpdateActivity).settings
        // 1646426211 brings no offer and 1646426212 does, so the threshold lies between these two.
        for ((version, offered) in listOf(1646426211 to false, 1646426212 to true)) {
            settings.setConfig(UserConfig(null, null, version, true, null, null, "http://127.0.0.1:9/update.apk", -1, ""))
            device.settle(0.5)
            assertEquals("$version", offered, device.screenText().contains("An update of"))
        }
    }
}

/*
 * Runs an OkHttp client against a local stub backend with the decrypting interceptor as an
 * application interceptor and a counting network interceptor under it. Each test reads replies
 * through fetch or get, so every body the assertions see has already passed through the
 * interceptor, and the counter shows how many requests reached the network.
 */
package app.network

import app.core.StorageConfig
import app.session.AesCipher
import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.StubBackend
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DecryptingInterceptorTest {
    private val backend = StubBackend.start(0)
    /**
     * Built from StorageConfig's IV and a fixed key, and handed as is to the interceptor under
     * test, which decrypts with exactly this cipher.
     */
    private val cipher = AesCipher(
        IvParameterSpec(StorageConfig.iv.toByteArray()),
        SecretKeySpec("YOUR_32_BYTE_AES_KEY_PLACEHOLDER".toByteArray(), "AES")
    )
    private var sent = 0
    /**
     * Network interceptors run once for each request actually sent, after the application
     * interceptors, so sent counts real network attempts and a second request by the interceptor
     * would raise it above one.
     */
    private val client = OkHttpClient.Builder().addInterceptor(DecryptingInterceptor(cipher, Gson()))
        .addNetworkInterceptor { sent++; it.proceed(it.request()) }.build()

    @After
    fun stop() = backend.stop()

    /**
     * The body is read in full as a string, and the !! throws if the reply has no body.
     */
    private fun fetch(path: String) =
        client.newCall(Request.Builder().url(backend.baseUrl() + path).build()).execute().body!!.string()

    private fun get(path: String) = JsonParser.parseString(fetch(path)).asJsonObject

    @Test
    fun encryptedDataIsReadAndFailedReplyPassesUnchanged() {
        val config = get("app-configs?app_id=com.bravoqd.qd")
        assertEquals("Welcome to the local test backend", config["data"].asJsonObject["welcome_message"].asString)

        // Without app_id the backend refuses with status false and a JSON null data field, which
        // reaches the test unchanged.
        val refused = get("app-configs")
        assertFalse(refused["status"].asBoolean)
        assertEquals(true, refused["data"].isJsonNull)

        // A reply that is no envelope (the XMLTV guide) comes through as the server sent it, asked for once.
        sent = 0
        assertTrue(fetch("xmltv").contains("<tv"))
        // Exactly one network request, so the non-JSON reply was passed on without being asked for
        // again.
        assertEquals(1, sent)
    }
}

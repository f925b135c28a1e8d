/*
 * Builds the app's shared dependencies as plain factory functions: local storage, crypto
 * parameters, HTTP client parts, crash reporting, theme colors and build info. The caller wires
 * results together: the Logger from provideLoggerSink goes into provideHttpLogging, and the plugin
 * from createClientPlugin goes into provideHttpClientBuilder. provideDebugConfig does not create
 * an object; it configures the shared DebugConfig object and returns it.
 */
package app.injection

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.core.content.ContextCompat
import com.bravoqd.qd.R
import com.bugsnag.android.Bugsnag
import com.google.gson.Gson
import com.welbera.dataprovider.models.ThemeManifest
import com.welbera.recording.RecordingRepository
import app.core.StorageConfig
import kotlinx.coroutines.CoroutineExceptionHandler
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import app.session.DebugConfig
import app.session.debugLog
import com.bugsnag.android.okhttp.BugsnagOkHttpPlugin
import app.session.toHexString
import java.io.File
import java.security.MessageDigest
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

object AppModule {

    /**
     * The system properties qd.api.url and qd.xmltv.url, where set, point the app at another
     * backend.
     */
    val xmltvUrl: String
        get() = System.getProperty("qd.xmltv.url") ?: "https://backend.example/api/v3/xmltv"

    /**
     * AES accepts only 16, 24 or 32 key bytes, so the string's UTF-8 encoding must have one of
     * those lengths, or Cipher.init will reject the key.
     */
    fun provideSecretKey(): SecretKeySpec {
        val key = "YOUR_32_BYTE_AES_KEY_PLACEHOLDER"
        return SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")
    }

    /**
     * Kotlin's toByteArray() uses UTF-8. An AES IV is 16 bytes, so StorageConfig.iv must encode
     * to exactly 16 bytes.
     */
    fun provideIvParameterSpec(): IvParameterSpec {
        return IvParameterSpec(StorageConfig.iv.toByteArray())
    }

    fun providePackageName(context: Context): String {
        return context.packageName
    }

    /**
     * Stores values as files under the app's private files directory, so they survive restarts.
     * Gson().newBuilder().create() gives a Gson with default settings.
     */
    fun provideDataStore(context: Context): com.toddway.shelf.Shelf {
        val store = com.toddway.shelf.FileStorage(context.filesDir)
        return com.toddway.shelf.Shelf(
            store,
            com.toddway.shelf.GsonSerializer(Gson().newBuilder().create())
        )
    }

    fun provideLoggerSink(): HttpLoggingInterceptor.Logger {
        // Each log line goes to logNetwork, which adds the prefix NetworkLog: before passing it to
        // debugLog.
        return HttpLoggingInterceptor.Logger(::logNetwork)
    }

    fun provideHttpLogging(logger: HttpLoggingInterceptor.Logger) =
        HttpLoggingInterceptor(logger).apply {
            // BASIC logs request and response lines with status, duration and body size, but no
            // headers. The two redactions below only take effect if the level is raised to HEADERS
            // or BODY.
            level = HttpLoggingInterceptor.Level.BASIC
            redactHeader("Authorization")
            redactHeader("Cookie")
        }

    /**
     * The given key becomes this element's context key. Coroutine builders look for a handler
     * under the CoroutineExceptionHandler key, so provideCoroutineExceptionHandler passes exactly
     * that key.
     */
    class CrashReportingHandler(key: CoroutineContext.Key<*>) :
        AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Bugsnag.notify(exception)
            exception.printStackTrace()
        }
    }

    fun provideCoroutineExceptionHandler(): CoroutineExceptionHandler {
        return CrashReportingHandler(CoroutineExceptionHandler)
    }

    fun provideDebugConfig(context: Context): DebugConfig {
        return DebugConfig.apply {
            // This is true only when the manifest's debuggable flag is set. The value is written
            // into the shared DebugConfig object, not into a copy.
            setDebugEnabled(
                (context.applicationInfo.flags and FLAG_DEBUGGABLE) == FLAG_DEBUGGABLE
            )
        }
    }

    fun provideHttpClientBuilder(plugin: BugsnagOkHttpPlugin): OkHttpClient.Builder {
        // Each call returns a new builder that has Bugsnag's plugin as its event listener, so the
        // plugin receives this client's call events. Callers add the rest of the configuration
        // before calling build().
        return OkHttpClient.Builder().eventListener(plugin)
    }

    /**
     * Returns one hex-encoded SHA-1 digest per signing certificate of this package. It returns an
     * empty list if the package lookup or the hashing throws anything.
     */
    fun getAppSignatures(context: Context): List<String> {
        return try {
            // Get the signing information
            val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                context.packageManager.getPackageInfo(
                    context.packageName, PackageManager.GET_SIGNING_CERTIFICATES
                ).signingInfo.run {
                    // With several signers, all current signers are used. With a single signer,
                    // its rotation history is used, so a rotated key yields one hash for each past
                    // and current certificate.
                    if (hasMultipleSigners()) apkContentsSigners else signingCertificateHistory
                }
            } else {
                // For older versions
                context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
            }

            // Hash each signature with SHA-1 and hex-encode the digest
            return signatures.map { signature ->
                val messageDigest = MessageDigest.getInstance("SHA1")
                // toByteArray gives the certificate's encoded bytes, so each digest identifies the
                // certificate itself.
                messageDigest.update(signature.toByteArray())
                messageDigest.digest().toHexString()
            }

        } catch (e: Exception) {
            emptyList()
        }
    }

    fun provideThemeManifest(context: Context): ThemeManifest {

        // Colors are resolved at call time through the given context, so they reflect that
        // context's resources and configuration.
        val colors = HashMap<String, Int>().apply {
            put("primary", ContextCompat.getColor(context, R.color.primary))
            put("primary_dark", ContextCompat.getColor(context, R.color.primary_dark))
            put("accent", ContextCompat.getColor(context, R.color.accent))
            put("primary_text", ContextCompat.getColor(context, R.color.primary_text))
        }

        val drawables = HashMap<String, ThemeManifest.DrawableItem>()

        return ThemeManifest(
            colors = colors,
            drawables = drawables
        )
    }

    /**
     * toHttpUrl throws IllegalArgumentException if the property holds a malformed URL, so a bad
     * override fails at this call.
     */
    fun createApiUrl() = (System.getProperty("qd.api.url") ?: "https://backend.example/api/v3/").toHttpUrl()

    fun provideThemesDir(context: Context): File = StorageConfig.getThemesDir(context)

    fun createClientPlugin(): BugsnagOkHttpPlugin = BugsnagOkHttpPlugin()

    fun getApplication(context: Context) = context.applicationContext as Application

    fun provideRecordingRepository(context: Context): RecordingRepository {
        return RecordingRepository(context)
    }

    private fun logNetwork(it: String) {
        debugLog("NetworkLog: $it")
    }
}

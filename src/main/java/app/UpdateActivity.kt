/*
 * Gives activities an in-app self-update flow. A dialog offers the download, and the APK at the
 * given URL is fetched on an IO coroutine into the cache directory. Its signing certificates are
 * then compared with the installed app's, and only a match hands the file to the system installer.
 * A non-cancelable progress dialog covers the download, and any failure, including a signer
 * mismatch, ends in an error dialog and a Bugsnag report. Base context and resources are both
 * routed through ThemeContext.
 */
package app

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.bravoqd.qd.R
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import app.core.Settings
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import app.theme.ThemeContext
import dialogs.AlertDialogFragment
import dialogs.ProgressDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

abstract class UpdateActivity : AppCompatActivity() {
    lateinit var settings: Settings

    /**
     * Created once on first use and reused for every download; it is not cancelable, so the user
     * cannot dismiss it while the transfer runs.
     */
    private val progressDialog by lazy {
        ProgressDialog().apply {
            isCancelable = false
            setMessage("Downloading Latest Release")
        }
    }

    private fun downloadApk(url: String) {
        Bugsnag.leaveBreadcrumb("Downloading APK")
        progressDialog.show(supportFragmentManager, null)

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val request = Request.Builder()
                    .url(url)
                    .cacheControl(CacheControl.Builder().noCache().build())
                    .build()

                val response = OkHttpClient.Builder().build().newCall(request).execute()
                // Stays 0 on an unsuccessful response. OkHttp reports -1 for an unknown length, so
                // the size check below only fires when the server declared a length.
                var fileSize = 0L
                val inputSource = if (response.isSuccessful) {
                    fileSize = response.body?.contentLength() ?: 0L
                    Bugsnag.leaveBreadcrumb(
                        "APK response received", mapOf(
                            "filesize" to fileSize
                        ),
                        BreadcrumbType.LOG
                    )
                    response.body?.byteStream()
                } else null

                val file = File(cacheDir, "update.apk")
                // Deleting first means an unsuccessful response leaves no file, so the archive
                // lookup below returns null and the error path runs instead of installing an old
                // download.
                if (file.exists()) file.delete()

                inputSource?.use { input ->
                    file.outputStream().use {
                        input.copyTo(it)
                    }
                }

                // A short download, such as 1,000 of an expected 5,000 bytes, is only reported
                // here; the signature check below still decides whether it is installed.
                if (file.exists() && file.length() < fileSize) {
                    Bugsnag.notify(Throwable("File couldn't be downloaded successfully. Expected size $fileSize , Downloaded Size: ${file.length()}"))
                }

                withContext(Dispatchers.Main) {
                    @Suppress("DEPRECATION")
                    val info = packageManager.getPackageArchiveInfo(file.absolutePath, PackageManager.GET_SIGNATURES)
                    if (info != null && hasSameSigner(info)) {
                        progressDialog.dismiss()
                        installApk(file)
                    } else {
                        // Thrown inside withContext, it propagates to the catch below, which shows
                        // the error dialog.
                        throw Exception("App is not a valid APK file")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Bugsnag.notify(e)
                withContext(Dispatchers.Main) {
                    progressDialog.dismiss()
                    AlertDialogFragment.Builder(supportFragmentManager)
                        .setTitle("Update Error")
                        .setMessage("App couldn't be updated. Please try again later")
                        .setNegativeButton("OK") { dialog, _ ->
                            dialog?.dismiss()
                        }
                        .show()
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun hasSameSigner(archive: PackageInfo): Boolean {
        val installed = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        // If either side has no signatures, the update is rejected.
        val expected = installed.signatures?.toSet() ?: return false
        val actual = archive.signatures?.toSet() ?: return false
        // Set equality ignores order but requires exactly the same certificates, and an empty set
        // never counts as a match.
        return expected.isNotEmpty() && expected == actual
    }

    private fun installApk(file: File) {
        // Above M, a file URI cannot be shared with another app, so a content URI is built
        // instead; the authority string must match the FileProvider's declared authority.
        val uri = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            FileProvider.getUriForFile(
                this,
                "com.bravoqd.qd.provider",
                file
            )
        } else {
            Uri.fromFile(file)
        }

        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // The installer needs the read grant to open a content URI owned by this app.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        startActivity(intent)
    }

    /**
     * cancelAction runs only when Cancel is pressed, and Download starts the fetch before
     * dismissing the dialog.
     */
    protected fun showUpdateDialog(url: String, cancelAction: (() -> Unit)? = null) {
        Bugsnag.leaveBreadcrumb("App Update Available. Showing dialog")
        AlertDialogFragment.Builder(supportFragmentManager)
            .setMessage("An update of ${getString(R.string.app_name)} is available. Please click Download to update now")
            .setPositiveButton("Download") { dialog, _ ->
                downloadApk(url)
                dialog?.dismiss()
            }
            .setNegativeButton("Cancel") { dialog, _ ->
                cancelAction?.invoke()
                dialog?.dismiss()
            }
            .show()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(ThemeContext.getInstance(newBase)))
    }

    /**
     * Every resource lookup in the activity goes through ThemeContext rather than the default
     * resources.
     */
    override fun getResources(): Resources {
        return ThemeContext.getInstance(this).resources
    }

}

/*
 * Builds the whole dialog in code: a title, a row that fills with preview images, and Apply and
 * Cancel buttons. Apply stays disabled while a coroutine in lifecycleScope runs loadManifest for
 * the theme. If that succeeds, each preview is added to the row, and Apply is enabled, wired and
 * focused. If it fails, a toast is shown and the dialog dismissed. themePreviewDialog creates a
 * dialog and runs a setup block on it.
 */
package app.theme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.core.StorageConfig
import app.session.loadManifest
import app.ui.binding.ThemeImageBinding
import coil.load
import com.bravoqd.qd.R
import com.welbera.dataprovider.models.AppTheme
import com.welbera.dataprovider.models.ThemeManifest
import kotlinx.coroutines.launch
import java.io.File

/**
 * Downloads and installs the theme into the themes folder, shows its previews, and hands its
 * manifest to the apply listener; Cancel goes to the cancel listener.
 */
class ThemePreviewDialog(private val theme: AppTheme) : DialogFragment() {
    private var applyListener: ((ThemeManifest) -> Unit)? = null
    private var cancelListener: ((ThemePreviewDialog) -> Unit)? = null

    fun setOnApplyListener(listener: (ThemeManifest) -> Unit) {
        applyListener = listener
    }

    fun setOnCancelListener(listener: (ThemePreviewDialog) -> Unit) {
        cancelListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val previews = LinearLayout(context)
        val apply = Button(context, null, 0, R.style.AppButton).apply { text = "Apply"; isEnabled = false }
        // Cancel works at once, even while loading. It only calls the listener and does not
        // dismiss the dialog itself.
        val cancel = Button(context, null, 0, R.style.AppButton).apply { text = "Cancel"; setOnClickListener { cancelListener?.invoke(this@ThemePreviewDialog) } }
        lifecycleScope.launch {
            // The folder is named after the theme id inside the themes directory; for example, id
            // 7 gives "7/" there.
            val manifest = runCatching { loadManifest(theme, File(StorageConfig.getThemesDir(context), "${theme.id}/")) }.getOrElse {
                Toast.makeText(context, "Theme could not be loaded", Toast.LENGTH_SHORT).show()
                dismiss()
                return@launch
            }
            // Each preview name is resolved against manifest.path and loaded with Coil into a
            // newly inflated image attached to the row.
            manifest.previews.forEach { ThemeImageBinding.inflate(inflater, previews, true).themeImage.load(File(manifest.path, it)) }
            apply.isEnabled = true
            // The listener is read at click time, so one set later still takes effect.
            apply.setOnClickListener { applyListener?.invoke(manifest) }
            apply.requestFocus()
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // setPadding takes raw pixels, so this is 32 px on every side whatever the screen
            // density.
            setPadding(32, 32, 32, 32)
            addView(TextView(context).apply { text = theme.name; textSize = 20f })
            addView(previews)
            addView(LinearLayout(context).apply { addView(apply); addView(cancel) })
        }
    }
}

/**
 * Builds the dialog and applies the block before returning it; the caller still has to show it.
 */
fun themePreviewDialog(theme: AppTheme, block: ThemePreviewDialog.() -> Unit) =
    ThemePreviewDialog(theme).apply(block)

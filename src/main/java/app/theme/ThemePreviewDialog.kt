package app.theme

import androidx.fragment.app.DialogFragment
import com.welbera.dataprovider.models.AppTheme
import com.welbera.dataprovider.models.ThemeManifest

class ThemePreviewDialog(private val theme: AppTheme) : DialogFragment() {
    private var applyListener: ((ThemeManifest) -> Unit)? = null
    private var cancelListener: ((ThemePreviewDialog) -> Unit)? = null

    fun setOnApplyListener(listener: (ThemeManifest) -> Unit) {
        applyListener = listener
    }

    fun setOnCancelListener(listener: (ThemePreviewDialog) -> Unit) {
        cancelListener = listener
    }
}

fun themePreviewDialog(theme: AppTheme, block: ThemePreviewDialog.() -> Unit) =
    ThemePreviewDialog(theme).apply(block)

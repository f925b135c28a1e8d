/*
 * A base DialogFragment that gives every subclass a title-less, full-screen window in the
 * AppTheme_Dialog style. It hides the system bars and hides them again whenever they reappear. Its
 * show() replaces the default with a plain add transaction.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bravoqd.qd.R

abstract class AppBaseFragment : DialogFragment() {



    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // This must be requested before the dialog's content is set, which DialogFragment does
        // after onCreateDialog returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.decorView?.let { decorView ->
            hideSystemUi(decorView)
            // Re-applies the flags each time system UI visibility changes, for example after the
            // user swipes the bars back in.
            decorView.setOnSystemUiVisibilityChangeListener {
                hideSystemUi(decorView)
            }
        }

        dialog.window?.let { window ->
            val params = window.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = params
        }

        return dialog
    }

    private fun hideSystemUi(decorView: View) {
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                // Hide the nav bar and status bar
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    override fun getTheme() = R.style.AppTheme_Dialog

    /**
     * The tag argument is ignored: the fragment is added with a null tag, and commit runs
     * asynchronously.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction()
            .add(this, null)
            .commit()

    }

}

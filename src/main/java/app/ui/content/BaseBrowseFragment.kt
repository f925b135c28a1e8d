/*
 * Base fragment for browse screens that show one list, a progress bar and a details view.
 * onCreateView inflates the binding and takes detailsView from it. onViewCreated then sets up a
 * single-column grid and switches between list and spinner whenever viewModel.loading changes.
 * Subclasses get helpers that open an installed app or offer to download it, and that preview a
 * theme, save it through the view model and restart the app. hasResumed reports whether this
 * instance has reached onResume.
 */
package app.ui.content

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.leanback.widget.BaseGridView
import app.core.autoCleared
import app.core.isPackageInstalled
import app.core.restartApp
import app.details.DetailsFragment
import app.injection.ViewModelFactory
import app.theme.themePreviewDialog
import app.ui.binding.ContentFragmentBinding
import com.welbera.androidiptv.views.DetailsView
import com.welbera.dataprovider.models.AppItem
import com.welbera.dataprovider.models.AppTheme
import dialogs.AlertDialogFragment

abstract class BaseBrowseFragment(factory: ViewModelFactory) : DetailsFragment(factory) {

    protected var binding by autoCleared<ContentFragmentBinding>()
    override lateinit var detailsView: DetailsView
    /**
     * Cleared in onCreate and set in onResume. Nothing sets it back to false on pause, so it means
     * "resumed at least once since creation".
     */
    private var resumed = false

    abstract val viewModel: BaseViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resumed = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is only available here because onCreateView runs before onViewCreated.
        binding.contentList.let {
            it.setNumColumns(1)
            it.windowAlignment = BaseGridView.WINDOW_ALIGN_NO_EDGE
            // With no edge alignment, the focused row is held at a keyline 36% down the window.
            it.windowAlignmentOffsetPercent = 36f
            it.isWindowAlignmentPreferKeyLineOverHighEdge = true
        }

        viewModel.loading.observe(viewLifecycleOwner) {
            // A null value counts as not loading and shows the content.
            if (it == true) showLoading() else showContent()
        }
    }

    private fun showLoading() {
        binding.contentList.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
    }

    protected fun showContent() {
        binding.contentList.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // detailsView is lateinit, so it must be assigned here before anything reads it.
        binding = ContentFragmentBinding.inflate(inflater)
        detailsView = binding.details
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    protected fun launchOrInstallApp(app: AppItem) {
        if (requireContext().isPackageInstalled(app.packageName)) {
            startActivity(context?.packageManager?.getLaunchIntentForPackage(app.packageName))
        } else {
            // For an app that is not installed, a dialog offers to open downloadUrl. Its Cancel
            // button only dismisses the dialog.
            AlertDialogFragment.Builder(childFragmentManager)
                .setTitle("Install ${app.name}")
                .setCancelable(true)
                .setMessage("${app.name} not installed on your device. \nDo you want to install ${app.name}?")
                .setNeutralButton(
                    "Install"
                ) { dialog, _ ->
                    dialog?.dismiss()
                    // Any exception from starting the view intent, such as no app being able to
                    // handle the link, is logged and shown as a short toast instead of crashing.
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(app.downloadUrl)
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(
                            requireContext(),
                            "Link cannot be opened",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                .setPositiveButton("Cancel") { dialog, _ -> dialog?.dismiss() }
                .show()
        }
    }

    protected fun showThemePreview(theme: AppTheme) {
        themePreviewDialog(theme) {
            setOnApplyListener {
                // The theme is saved before dismiss() and the app restart run.
                viewModel.setTheme(it)
                dismiss()
                requireContext().restartApp()
            }
            setOnCancelListener { it.dismiss() }
            // The qualified this makes it explicit that the fragment's child manager hosts the
            // dialog inside this receiver lambda.
            show(this@BaseBrowseFragment.childFragmentManager, null)
        }
    }

    /**
     * A read-only view of resumed for subclasses.
     */
    protected val hasResumed get() = resumed
}

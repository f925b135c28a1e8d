/*
 * Shows app items in a three-column leanback grid: the view model loads the list and the fragment
 * submits it to the injected adapter. The adapter's focus callback updates the shared backdrop and
 * info data, and its click callback hands the item to launchOrInstallApp.
 */
package main.apps

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.leanback.widget.BaseGridView
import app.ui.content.BaseBrowseFragment
import app.ui.content.BaseViewModel
import app.core.Backdrop
import app.details.DetailsViewModel
import app.injection.ViewModelFactory
import app.poster.AppItemAdapter
import com.welbera.dataprovider.models.AppItem

class AppsFragment(
    private val adapter: AppItemAdapter,
    factory: ViewModelFactory
) : BaseBrowseFragment(factory) {

    override val viewModel by viewModels<AppsViewModel> { factory }

    /**
     * Focus posts the item's image as a Backdrop to the shared main view model and sends APP info
     * through this fragment's view model.
     */
    private val onAppFocus: (AppItem) -> Unit = { item ->
        mainViewModel.playlistState.postValue(Backdrop(item.image))
        viewModel.sendInfo(DetailsViewModel.InfoData(DetailsViewModel.InfoType.APP, item))
    }

    private val onAppClick: (AppItem) -> Unit = { item ->
        launchOrInstallApp(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter.focusListener = onAppFocus
        adapter.clickListener = onAppClick

        // The key line sits 30% down the grid, and neither grid edge overrides it, so focused rows
        // stay aligned to it even near the ends.
        binding.contentList.apply {
            setNumColumns(3)
            windowAlignment = BaseGridView.WINDOW_ALIGN_NO_EDGE
            windowAlignmentOffsetPercent = 30f
            isWindowAlignmentPreferKeyLineOverLowEdge = true
            setAdapter(this@AppsFragment.adapter)
        }

        // Observing before loading lets the result posted by loadApps reach onAppsLoaded.
        viewModel.apps.observe(viewLifecycleOwner, ::onAppsLoaded)
        viewModel.loadApps()
    }

    override val playbackState: BaseViewModel get() {
        return viewModel
    }

    private fun onAppsLoaded(items: List<AppItem>) {
        adapter.submitList(items)
        adapter.selectAt(0)
    }
}

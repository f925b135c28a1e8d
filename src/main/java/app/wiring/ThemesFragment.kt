/*
 * Shows themes in a three-column leanback grid. Focusing a theme sets the shared backdrop in
 * mainViewModel and sends its details through ThemesViewModel, and clicking a theme opens its
 * preview. onViewCreated connects both adapter callbacks, sets up the grid, and subscribes to
 * themesLiveData before calling loadThemes.
 */
package app.wiring

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.leanback.widget.BaseGridView
import app.ui.content.BaseBrowseFragment
import app.ui.content.BaseViewModel
import app.core.Backdrop
import app.details.DetailsViewModel
import app.injection.ViewModelFactory
import app.theme2.ThemeAdapter
import com.welbera.dataprovider.models.AppTheme

class ThemesFragment(
    private val adapter: ThemeAdapter,
    factory: ViewModelFactory
): BaseBrowseFragment(factory) {

    override val viewModel: ThemesViewModel by viewModels { factory }

    /**
     * Each focus change replaces playlistState with a Backdrop built from the theme's background
     * and sends THEME info for that theme.
     */
    private val selectedItemListener: (AppTheme) -> Unit = { theme ->
        mainViewModel.playlistState.value = Backdrop(theme.background)
        viewModel.sendInfo(DetailsViewModel.InfoData(DetailsViewModel.InfoType.THEME, theme))
    }

    private val clickListener: (AppTheme) -> Unit = { theme ->
        showThemePreview(theme)
    }

    override val playbackState: BaseViewModel
        get() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both callbacks are assigned before the adapter is attached to the grid.
        adapter.focusListener = selectedItemListener
        adapter.clickListener = clickListener

        binding.contentList.apply {
            setNumColumns(3)
            // With NO_EDGE and 30 percent, the focused row is held at 30 percent of the grid's
            // height, even at the first and last rows.
            windowAlignment = BaseGridView.WINDOW_ALIGN_NO_EDGE
            windowAlignmentOffsetPercent = 30F
            isWindowAlignmentPreferKeyLineOverLowEdge = true
            setAdapter(this@ThemesFragment.adapter)
        }

        viewModel.themesLiveData.observe(viewLifecycleOwner) { themes ->
            adapter.submitList(themes)
            // After every new list, notifyFocus(0) runs for the first position, so the first
            // theme's backdrop and info are sent without user input.
            adapter.notifyFocus(0)
        }

        viewModel.loadThemes()
    }

}

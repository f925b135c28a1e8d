/*
 * Shows a series' seasons as a navigation menu and, as the highlighted entry moves, posts a
 * SeasonDirection with that series id and season number to the shared navigation LiveData.
 */
package app.seasons

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.directions.SeasonDirection
import app.injection.ViewModelFactory
import app.navigation.NavigationFragment
import app.navigationmenu.NavigationMenuAdapter
import com.welbera.dataprovider.models.Menu
import com.welbera.dataprovider.models.Season

class SeasonsNavigationFragment(
    factory: ViewModelFactory,
    adapter: NavigationMenuAdapter
) : NavigationFragment(factory, adapter) {
    /**
     * -1 stands for a missing "series" argument, in which case no seasons are loaded.
     */
    private val seriesId by lazy { requireArguments().getInt("series", -1) }

    override val presenter: SeasonsNavigationViewModel by viewModels { factory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (seriesId != -1)
            presenter.updateData(seriesId)
    }

    /**
     * Positions past the menu list, or entries that are not Season, post nothing.
     */
    override fun onChildPositionChanged(position: Int) {
        (presenter.menus.value?.getOrNull(position) as? Season)?.also {
            viewModel.navigation.postValue(
                SeasonDirection(
                    seriesId,
                    it.seasonNumber
                )
            )
        }
    }

    /**
     * Selecting does nothing here; only position changes navigate.
     */
    override fun onMenuSelected(position: Int) {
    }
}

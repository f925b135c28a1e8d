package main.menu

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.category.CategoryFragment
import app.channelcategories.ChannelCategoriesFragment
import app.di.SessionManager
import app.eventcategories.EventCategoriesFragment
import app.favorites.FavoritesFragment
import app.guide.GuideFragment
import app.injection.ViewModelFactory
import app.moviecategories.MovieCategoriesFragment
import app.movies.MoviesFragment
import app.navigation.NavigationEvent
import app.navigation.NavigationFragment
import app.navigationmenu.NavigationMenuAdapter
import app.recording.RecordingFragment
import app.seriescategories.SeriesCategoriesFragment
import app.settings.SettingsFragment
import app.ui.series.SeriesFragment
import app.wiring.ThemesFragment
import com.welbera.androidiptv.main.home.HomeFragment
import main.apps.AppsFragment
import search.SearchFragment

/**
 * Top-level navigation menu that maps negative menu ids to pairs of fragment classes.
 */
class MenuFragment(
    factory: ViewModelFactory,
    adapter: NavigationMenuAdapter,
) : NavigationFragment(factory, adapter) {

    private val viewModel by viewModels<MenuViewModel> { factory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A selected index of -1 means nothing is selected yet, so index 1 is selected by default.
        if (presenter.getSelectedIndex() == -1)
            presenter.setSelectedIndex(1)

        presenter.reload()
    }

    override fun getPresenter(): MenuViewModel {
        return viewModel
    }

    /**
     * Selecting an entry clears the stack and shows a category list on the left with its content
     * on the right. Unknown ids or a missing position do nothing when the list or index is absent;
     * an id outside -8..-4 posts an event with both sides null.
     */
    override fun onMenuSelected(position: Int) {
        presenter.apps.value?.getOrNull(position)?.let { menu ->
            val fragments = when (menu.id) {
                -8 -> SeriesCategoriesFragment::class.java to SeriesFragment::class.java

                -7 -> MovieCategoriesFragment::class.java to MoviesFragment::class.java

                -6 -> app.menu.MenuFragment::class.java to CategoryFragment::class.java

                -5 -> EventCategoriesFragment::class.java to SessionManager::class.java

                -4 -> ChannelCategoriesFragment::class.java to GuideFragment::class.java

                else -> null
            }
            // An event is posted even for entries without fragments
            data.navigationEvent.value = NavigationEvent(
                first = fragments?.first to null,
                second = fragments?.second to null,
                clear = true,
            )
        }
    }

    /**
     * Moving over a child entry only replaces the right-hand pane (clear is false) and leaves the
     * left pane untouched. Ids -8, -7, -6 and -4 pass category -1 in the bundle; ids outside
     * -14..-3 post null.
     */
    override fun onChildPositionChanged(position: Int) {
        presenter.apps.value?.getOrNull(position)?.let { menu ->
            data.navigationEvent.value = when (menu.id) {
                -14 -> NavigationEvent(
                    first = Pair(null, null),
                    second = FavoritesFragment::class.java to null,
                    clear = false
                )

                -13 -> NavigationEvent(
                    first = Pair(null, null),
                    second = ThemesFragment::class.java to null,
                    clear = false
                )

                -12 -> NavigationEvent(
                    first = Pair(null, null),
                    second = RecordingFragment::class.java to null,
                    clear = false
                )

                -11 -> NavigationEvent(
                    first = Pair(null, null),
                    second = SearchFragment::class.java to null,
                    clear = false
                )

                -10 -> NavigationEvent(
                    first = Pair(null, null),
                    second = SettingsFragment::class.java to null,
                    clear = false
                )

                -9 -> NavigationEvent(
                    first = Pair(null, null),
                    second = AppsFragment::class.java to null,
                    clear = false
                )

                -8 -> NavigationEvent(
                    first = Pair(null, null),
                    second = SeriesFragment::class.java to bundleOf(
                        "category" to -1
                    ),
                    clear = false
                )

                -7 -> NavigationEvent(
                    first = Pair(null, null),
                    second = MoviesFragment::class.java to bundleOf(
                        "category" to -1
                    ),
                    clear = false
                )

                -6 -> NavigationEvent(
                    first = Pair(null, null),
                    second = CategoryFragment::class.java to bundleOf(
                        "category" to -1
                    ),
                    clear = false
                )

                -5 -> NavigationEvent(
                    first = Pair(null, null),
                    second = SessionManager::class.java to null,
                    clear = false
                )

                -4 -> NavigationEvent(
                    first = Pair(null, null),
                    second = GuideFragment::class.java to bundleOf(
                        "category" to -1
                    ),
                    clear = false
                )

                -3 -> NavigationEvent(
                    first = Pair(null, null),
                    second = HomeFragment::class.java to null,
                    clear = false
                )

                else -> null
            }
        }
    }
}

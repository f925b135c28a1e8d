/*
 * Turns menu entries, identified by negative ids, into navigation events for the hosting screen.
 * When the child position changes, the posted event swaps only the content fragment and leaves the
 * back stack alone. Selecting an entry posts an event that names both a navigation and a content
 * fragment and is added to the back stack. Menus come from the DefaultMenuProvider presenter,
 * which is asked to load them after the view is created.
 */
package main.menu

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.category.CategoryFragment
import app.channelcategories.ChannelCategoriesFragment
import app.di.SportsGuideFragment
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

class MenuFragment(
    factory: ViewModelFactory,
    adapter: NavigationMenuAdapter,
) : NavigationFragment(factory, adapter) {

    /**
     * The presenter is scoped to this fragment and built by the injected factory, so its selected
     * index and menus outlive a recreated view.
     */
    override val presenter by viewModels<DefaultMenuProvider> { factory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // -1 means no entry has been chosen yet, so index 1 becomes the default; an index kept
        // from earlier is left unchanged.
        if (presenter.getSelectedIndex() == -1)
            presenter.setSelectedIndex(1)

        // This request runs on every view creation, after the default index has been set.
        presenter.loadDefaultMenus()
    }

    /**
     * The event passes no arguments to either fragment and is always added to the back stack.
     */
    override fun onMenuSelected(position: Int) {
        // A missing list or an out-of-range position does nothing. For example, id -7 yields
        // MovieCategoriesFragment for navigation and MoviesFragment for content. Ids outside
        // -8..-4 give a null pair, so both fragment classes in the event are null.
        presenter.menus.value?.getOrNull(position)?.let { menu ->
            val fragments = when (menu.id) {
                -8 -> SeriesCategoriesFragment::class.java to SeriesFragment::class.java

                -7 -> MovieCategoriesFragment::class.java to MoviesFragment::class.java

                -6 -> app.menu.CategoryMenuFragment::class.java to CategoryFragment::class.java

                -5 -> EventCategoriesFragment::class.java to SportsGuideFragment::class.java

                -4 -> ChannelCategoriesFragment::class.java to GuideFragment::class.java

                else -> null
            }
            // An event is posted even for entries without fragments
            viewModel.navigationEvents.value = NavigationEvent(
                navigationFragment = fragments?.first to null,
                contentFragment = fragments?.second to null,
                addToBackStack = true,
            )
        }
    }

    /**
     * Unlike onMenuSelected, the navigation fragment is left unset and nothing is added to the
     * back stack. Ids -8, -7, -6 and -4 pass a category argument of -1, while the other ids pass
     * no arguments.
     */
    override fun onChildPositionChanged(position: Int) {
        // Ids outside -14..-3 assign null, replacing any previous event value. A missing list or
        // an out-of-range position posts nothing.
        presenter.menus.value?.getOrNull(position)?.let { menu ->
            viewModel.navigationEvents.value = when (menu.id) {
                -14 -> NavigationEvent(
                    navigationFragment = Pair(null, null),
                    contentFragment = FavoritesFragment::class.java to null,
                    addToBackStack = false
                )

                -13 -> NavigationEvent(
                    navigationFragment = Pair(null, null),
                    contentFragment = ThemesFragment::class.java to null,
                    addToBackStack = false
                )

                -12 -> NavigationEvent(
                    navigationFragment = Pair(null, null),
                    contentFragment = RecordingFragment::class.java to null,
                    addToBackStack = false
                )

                -11 -> NavigationEvent(
                    navigationFragment = Pair(null, null),
                    contentFragment = SearchFragment::class.java to null,
                    addToBackStack = false
                )

                -10 -> NavigationEvent(
                    navigationFragment = Pair(null, null),
                    contentFragment = SettingsFragment::class.java to null,
                    addToBackStack = false
                )

                -9 -> NavigationEvent(
                    navigationFragment = Pair(null, null),
                    contentFragment = AppsFragment::class.java to null,
                    addToBackStack = false
                )

                -8 -> NavigationEvent(
                    navigationFragment = Pair(null, null),
                    contentFragment = SeriesFragment::class.java to bundleOf(
                        "category" to -1
                    ),
                    addToBackStack = false
                )

                -7 -> NavigationEvent(
                    navigationFragment = Pair(null, null),
                    contentFragment = MoviesFragment::class.java to bundleOf(
                        "category" to -1
                    ),
                    addToBackStack = false
                )

                -6 -> NavigationEvent(
                    navigationFragment = Pair(null, null),
                    contentFragment = CategoryFragment::class.java to bundleOf(
                        "category" to -1
                    ),
                    addToBackStack = false
                )

                -5 -> NavigationEvent(
                    navigationFragment = Pair(null, null),
                    contentFragment = SportsGuideFragment::class.java to null,
                    addToBackStack = false
                )

                -4 -> NavigationEvent(
                    navigationFragment = Pair(null, null),
                    contentFragment = GuideFragment::class.java to bundleOf(
                        "category" to -1
                    ),
                    addToBackStack = false
                )

                -3 -> NavigationEvent(
                    navigationFragment = Pair(null, null),
                    contentFragment = HomeFragment::class.java to null,
                    addToBackStack = false
                )

                else -> null
            }
        }
    }
}

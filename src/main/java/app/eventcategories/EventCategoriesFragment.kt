/*
 * Shows the event categories in a navigation menu backed by EventCategoriesViewModel. It asks that
 * model for categories once the view exists, and reports the category at a changed child position
 * as the selected one.
 */
package app.eventcategories

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.injection.ViewModelFactory
import app.navigation.NavigationFragment
import app.navigationmenu.NavigationMenuAdapter

class EventCategoriesFragment (
    factory: ViewModelFactory,
    adapter: NavigationMenuAdapter
) : NavigationFragment(factory, adapter) {

    private val categoriesViewModel by viewModels<EventCategoriesViewModel> {
        factory
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.refresh()
    }

    override val presenter get() = categoriesViewModel

    override fun onMenuSelected(position: Int) {

    }
    override fun onChildPositionChanged(position: Int) {
        // A null menu list, or a position outside it, is ignored through getOrNull.
        presenter.menus.value?.getOrNull(position)?.also {
            viewModel.selectedCategoryId.postValue(it.id)
        }
    }

}

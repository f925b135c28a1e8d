package app.menu

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.injection.ViewModelFactory
import app.navigation.NavigationFragment
import app.navigationmenu.NavigationMenuAdapter
import navigation.categories.CategoriesNavigationViewModel

/**
 * categoryType defaults to 1. Subclasses such as MovieCategoriesFragment pass their own type.
 */
open class CategoryMenuFragment(
    factory: ViewModelFactory,
    adapter: NavigationMenuAdapter,
    private val categoryType: Int = 1
) : NavigationFragment(factory, adapter) {

    override val presenter by viewModels<CategoriesNavigationViewModel> {
        factory
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads the categories of its type once the view exists; the base view is set up first by
        // the super call.
        presenter.updateData(categoryType)
    }

    /**
     * The category follows focus through onChildPositionChanged, so an explicit selection does
     * nothing here.
     */
    override fun onMenuSelected(position: Int) {
    }

    override fun onChildPositionChanged(position: Int) {
        // Ignores positions outside the current menu list or while it has not loaded yet.
        presenter.menus.value?.getOrNull(position)?.let {
            // Publishes the focused menu's id as the selected category.
            viewModel.selectedCategoryId.value = it.id
        }
    }
}

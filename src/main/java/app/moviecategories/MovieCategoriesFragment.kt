package app.moviecategories

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.injection.ViewModelFactory
import app.navigation.NavigationFragment
import app.navigationmenu.NavigationMenuAdapter
import navigation.categories.CategoriesNavigationViewModel

class MovieCategoriesFragment(
    factory: ViewModelFactory,
    adapter: NavigationMenuAdapter
) : NavigationFragment(factory, adapter) {

    override val presenter by viewModels<CategoriesNavigationViewModel> {
        factory
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.updateData(2)
    }

    override fun onMenuSelected(position: Int) {
    }

    override fun onChildPositionChanged(position: Int) {
        presenter.menus.value?.getOrNull(position)?.let {
            viewModel.selectedMenu.value = it.id
        }
    }
}

package app.channelcategories

import app.injection.ViewModelFactory
import app.menu.CategoryMenuFragment
import app.navigationmenu.NavigationMenuAdapter

/** The left list of live categories: moving over one asks the guide for its channels. */
class ChannelCategoriesFragment(
    factory: ViewModelFactory,
    adapter: NavigationMenuAdapter
) : CategoryMenuFragment(factory, adapter, 0) {

    /**
     * Nothing is sent for a position with no loaded menu entry, or before the menus have loaded.
     */
    override fun onChildPositionChanged(position: Int) {
        presenter.menus.value?.getOrNull(position)?.let {
            viewModel.channelCategoryEvents.value = it.id
        }
    }
}

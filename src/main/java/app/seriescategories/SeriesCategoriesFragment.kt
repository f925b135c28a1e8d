package app.seriescategories

import app.injection.ViewModelFactory
import app.menu.CategoryMenuFragment
import app.navigationmenu.NavigationMenuAdapter

/** The left list of series categories: the category pane of type 3. */
class SeriesCategoriesFragment(
    factory: ViewModelFactory,
    adapter: NavigationMenuAdapter
) : CategoryMenuFragment(factory, adapter, 3)

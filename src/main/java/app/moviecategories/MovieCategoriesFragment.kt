package app.moviecategories

import app.injection.ViewModelFactory
import app.menu.CategoryMenuFragment
import app.navigationmenu.NavigationMenuAdapter

/** The left list of movie categories: the category pane of type 2. */
class MovieCategoriesFragment(
    factory: ViewModelFactory,
    adapter: NavigationMenuAdapter
) : CategoryMenuFragment(factory, adapter, 2)

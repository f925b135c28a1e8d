/*
 * Loads the category menu for a numeric type and publishes every list the repository flow emits
 * into mutableMenus, with a Favourites entry placed first. Each repository call gets the inverse
 * of hasParentalPin. Each call to updateData starts a new collection on the Main dispatcher with
 * the injected exception handler.
 */
package navigation.categories

import androidx.lifecycle.viewModelScope
import app.core.Settings
import app.navigation.MenuViewModel
import app.repository.CategoriesRepository
import com.welbera.dataprovider.models.Category
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class CategoriesNavigationViewModel(
    private val categoriesRepository: CategoriesRepository,
    private val settings: Settings,
    private val handler: CoroutineExceptionHandler
): MenuViewModel() {
    fun updateData(type: Int) {
        viewModelScope.launch(Dispatchers.Main + handler) {
            // 0 is live, 1 is all, 2 is movies and 3 is series. Any other value, for example 7,
            // falls back to live categories.
            val data = when(type) {
                0 -> categoriesRepository.getLiveCategories(!settings.hasParentalPin)
                1 -> categoriesRepository.getAllCategories(!settings.hasParentalPin)
                2 -> categoriesRepository.getMovieCategories(!settings.hasParentalPin)
                3 -> categoriesRepository.getSeriesCategories(!settings.hasParentalPin)
                else -> categoriesRepository.getLiveCategories(!settings.hasParentalPin)
            }
            // collect suspends for as long as the flow keeps emitting, and it runs the collector
            // once for each list.
            data.collect(UpdateDataCollector())
        }
    }

    private inner class UpdateDataCollector: FlowCollector<List<Category>> {
        override suspend fun emit(valueCat: List<Category>) {
            mutableMenus.also {
                // Favourites entry is pinned at the top of the emitted list
                it.value = (valueCat as MutableList<Category>).apply {
                    add(0, Category(-2, "Favourites"))
                }
            }
        }
    }

    companion object
}

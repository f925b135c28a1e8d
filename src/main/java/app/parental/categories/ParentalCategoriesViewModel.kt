/*
 * Loads one kind of category list from the repository as a flow and republishes every emission
 * through categories. It also hands lock toggles to the repository. Both run in viewModelScope, so
 * they stop when the view model is cleared, and their failures go to the injected exception
 * handler instead of the caller.
 */
package app.parental.categories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.EventLiveData
import app.repository.CategoriesRepository
import com.welbera.dataprovider.models.Category
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ParentalCategoriesViewModel(
    private val repository: CategoriesRepository,
    private val handler: CoroutineExceptionHandler
): ViewModel() {
    private val _categories = EventLiveData<List<Category>>()
    val categories get() = _categories

    fun updateData(type: Int) {
        viewModelScope.launch(handler) {
            // Unknown types fall back to the live categories
            when (type) {
                0 -> {
                    repository.getLiveCategories(true)
                }
                1 -> {
                    repository.getMovieCategories(true)
                }
                2 -> {
                    repository.getSeriesCategories(true)
                }
                else -> {
                    repository.getLiveCategories(true)
                }
            }.collect {
                // Each emitted list replaces the previous value seen by observers.
                _categories.postValue(it)
            }
        }
    }

    /**
     * Returns the launched Job and runs the toggle on the IO dispatcher; this method posts nothing
     * to categories itself.
     */
    fun toggleCategoryLockState(category: Category) = viewModelScope.launch(Dispatchers.IO + handler) {
        repository.toggleLockState(category)
    }

    companion object
}

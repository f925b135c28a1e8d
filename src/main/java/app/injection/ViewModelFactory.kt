/*
 * Creates view models from injected providers. It looks for the exact requested class first, then
 * for the first registered class that is a subtype of the requested one.
 */
package app.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The fallback takes the first match in the map's iteration order, so if several
        // registered subclasses match, that order decides which provider is used.
        val creator: Provider<out ViewModel>? = creators[modelClass]
            ?: creators.asIterable().firstOrNull { (key, _) ->
                modelClass.isAssignableFrom(key)
            }?.value

        if (creator == null)
            throw IllegalArgumentException("Unknown model class: $modelClass")

        // A failure inside the provider is rethrown as a RuntimeException, with the original
        // exception as its cause.
        try {
            return creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}

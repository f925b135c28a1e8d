/*
 * Creates fragments through injected providers keyed by fragment class. If a class has no
 * provider, FragmentFactory's default reflective construction is used instead.
 */
package app.injection

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import javax.inject.Provider

class MapFragmentFactory(
    private val creator: Map<Class<out Fragment>, @JvmSuppressWildcards Provider<Fragment>>
) : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        val fragmentClass = loadFragmentClass(classLoader, className)
        val provider = creator[fragmentClass]
        return provider?.get() ?: super.instantiate(classLoader, className)
    }
}

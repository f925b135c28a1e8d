package reflection

import classloading.safeClassLoader
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import runtime.KModule

/**
 * Cache of [KModule]s keyed by class loader; the modules are held through [WeakReference]s.
 */
private val cache: ConcurrentMap<ClassLoaderKey, WeakReference<KModule>> = ConcurrentHashMap()

fun getOrCreateModule(klass: Class<*>): KModule {
    val classLoader = klass.safeClassLoader
    val key = ClassLoaderKey(classLoader)

    val cachedWeakReference = cache[key]
    val cachedModule = cachedWeakReference?.get()
    if (cachedModule != null) {
        return cachedModule
    } else {
        if (cachedWeakReference != null) {
            // If the weak reference to the module has been cleared, try to remove the pair from the map
            cache.remove(key, cachedWeakReference)
        }
    }

    val module = KModule.create(classLoader)

    try {
        do {
            // putIfAbsent returns null when our module was stored. A live module from another
            // thread wins. A cleared one is removed only if it is still mapped, and the loop
            // retries.
            val previous = cache.putIfAbsent(key, WeakReference(module)) ?: return module
            val existing = previous.get()
            if (existing != null) {
                return existing
            }
            cache.remove(key, previous)
        } while (true)
    } finally {
        // Runs on every return path and on exceptions.
        key.dispose(null)
    }
}

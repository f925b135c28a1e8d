/*
 * Wraps a base context so resource lookups through it go to one lazily built ThemedResources, held
 * in a single shared instance whose theme resolver can be replaced at runtime.
 */
package app.theme

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import app.session.ThemeResolver

/**
 * Context wrapper whose resources are served by [ThemedResources].
 */
class ThemeContext private constructor(context: Context) : ContextWrapper(context) {

    /**
     * super.getResources() returns the base context's resources rather than this override, so the
     * themed wrapper never wraps itself and the first call does not recurse.
     */
    private val themedResources: Lazy<ThemedResources> = lazy {
        ThemedResources(super.getResources())
    }

    companion object {
        private var INSTANCE: ThemeContext? = null

        fun getInstance(ctx: Context): ThemeContext {
            if (INSTANCE == null)
                INSTANCE = ThemeContext(ctx)
            return INSTANCE!!
        }
    }

    fun getThemedResources() = themedResources.value

    fun setThemeResolver(themeResolver: ThemeResolver) {
        getThemedResources().manifestProvider = themeResolver
    }

    override fun getResources(): Resources {
        return themedResources.value
    }
}

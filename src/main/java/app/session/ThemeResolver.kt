/*
 * Returns the theme chosen in the session store, or the injected default when none is selected.
 */
package app.session

import com.welbera.dataprovider.models.ThemeManifest

class ThemeResolver(
    private val settings: SessionStore,
    private val defaultManifest: ThemeManifest
) {
    fun getManifest(): ThemeManifest? =
        settings.selectedTheme ?: defaultManifest
}

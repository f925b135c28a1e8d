/*
 * Forwards each visibility flag to a new PreviewRefreshUpdate and suspends until it has run.
 */
package com.welbera.androidiptv.main.preview

internal class PreviewRefreshCollector(
    private val fragment: LivePlayerFragment
) {
    suspend operator fun invoke(
        visible: Boolean
    ) {
        PreviewRefreshUpdate(
            fragment = fragment,
            visible = visible
        ).run()
    }
}

/*
 * Shows a channel in the controller child fragment held in fcv_controller of the given
 * LivePlayerFragment. Callers run it on the main thread, and the scope argument is not read.
 */
package com.welbera.androidiptv.main.preview

import com.welbera.androidiptv.R
import com.welbera.androidiptv.main.preview.controller.LiveControllerFragment
import com.welbera.dataprovider.models.Channel
import kotlinx.coroutines.CoroutineScope

internal class ControllerChannelUpdater(
    private val fragment: LivePlayerFragment,
    private val channel: Channel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If the container is empty or holds another fragment type, the as? cast yields null and
        // nothing is shown.
        val fragment = fragment.childFragmentManager.findFragmentById(R.id.fcv_controller)
        (fragment as? LiveControllerFragment)?.showChannel(channel)
    }
}

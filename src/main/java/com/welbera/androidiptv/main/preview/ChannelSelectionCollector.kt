/*
 * Forwards each non-null selected channel to ControllerChannelUpdater on the main thread. The
 * collector suspends until that UI update finishes before it takes the next value.
 */
package com.welbera.androidiptv.main.preview

import com.welbera.dataprovider.models.Channel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ChannelSelectionCollector(
    private val fragment: LivePlayerFragment
) : suspend (Channel?) -> Unit {
    override suspend fun invoke(channel: Channel?) {
        if (channel == null) return
        withContext(Dispatchers.Main, ControllerChannelUpdater(fragment, channel))
    }
}

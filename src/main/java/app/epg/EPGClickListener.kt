package app.epg

import com.welbera.dataprovider.models.Channel
import com.welbera.dataprovider.models.Program

/**
 * What the guide view reports: a channel chosen, a programme chosen, a programme long-pressed.
 */
interface EPGClickListener {
    fun onChannelClicked(channelIndex: Int, channel: Channel?)

    /**
     * channel and program may be null, so handlers must check them before use. The indexes are
     * given either way.
     */
    fun onEventClicked(channelIndex: Int, programIndex: Int, channel: Channel?, program: Program?)

    fun onEventLongPressed(channelIndex: Int, programIndex: Int, channel: Channel?, program: Program?)
}

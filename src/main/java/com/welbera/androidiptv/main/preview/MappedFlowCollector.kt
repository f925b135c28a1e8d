/*
 * Ignores the emitted value itself and rebuilds the open data from current state each time: the
 * session user and server, then the controller's state and its channel, choosing a catch-up or a
 * live request.
 */
package com.welbera.androidiptv.main.preview

import kotlinx.coroutines.flow.FlowCollector
import utils.buildCatchupUrl

/**
 * Flow collector that maps each upstream emission to [LivePlayerFragment.OpenWithData]
 * for the current playback state. Emits null while no user or server is available.
 */
internal class MappedFlowCollector<T>(
    private val downstream: FlowCollector<LivePlayerFragment.OpenWithData?>,
    private val fragment: LivePlayerFragment
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A missing user or server emits null rather than skipping, so each upstream value still
        // yields one downstream value.
        val user = fragment.channelsViewModel.session.getUser()
            ?: return downstream.emit(null)
        
        val server = fragment.channelsViewModel.session.getServer()
            ?: return downstream.emit(null)
        
        val state = fragment.playerViewModel.controller.state.value
        val channel = fragment.playerViewModel.repository.getChannel(state.channelId)
        val slot = state.programSlot

        // Catch-up needs both a non-live state and a slot; otherwise the channel's ts stream opens
        // at position 0.
        val rs = if (!state.isLive && slot != null) {
            val p = slot.program
            val streamId = p.getStreamId()
            val name = p.getTitle().orEmpty()
            val catchupUrl = buildCatchupUrl(p, user, server, channel.getStreamId())
            LivePlayerFragment.OpenWithData(streamId, name, catchupUrl, slot.position)
        } else {
            val streamId = channel.getStreamId()
            val name = channel.getName().orEmpty()
            val liveUrl = channel.getStreamUrl(user, server, "ts")
            LivePlayerFragment.OpenWithData(streamId, name, liveUrl, 0L)
        }

        downstream.emit(rs)
    }
}

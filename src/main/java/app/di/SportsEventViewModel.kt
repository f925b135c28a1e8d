/*
 * Loads the event days for a sports category and the channels for a chosen event, each through its
 * own conflated actor in viewModelScope. A category request first posts one date row per timestamp
 * to dates, then fetches that day's events and posts them all at once to eventsByDay. Both maps
 * use the same 1-based position as the key, so a row id looks up that day's events. Event requests
 * post the event together with its channels to eventChannels.
 */
package app.di

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.RowModel
import app.repository.ChannelRepository
import app.repository.RemoteRepository
import app.session.formatDate
import com.welbera.dataprovider.models.Channel
import com.welbera.dataprovider.models.ChannelResult
import com.welbera.dataprovider.models.SportsEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel.Factory.CONFLATED
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.isActive

class SportsEventViewModel(private val remoteRepository: RemoteRepository,
                           private val channelRepository: ChannelRepository): ViewModel() {
    var selectedChannel:Channel? = null
    private val _eventsByDay = MutableLiveData<Map<Int, List<SportsEvent>>>()
    val eventsByDay: LiveData<Map<Int, List<SportsEvent>>> get() = _eventsByDay
    private val _dates = MutableLiveData<List<RowModel>>()
    val dates: LiveData<List<RowModel>> get() = _dates
    /**
     * Conflated mailbox: if several categories are requested while one is loading, only the newest
     * waits, so stale requests are skipped rather than queued.
     */
    private val updateActor = viewModelScope.actor<Int>(Dispatchers.Main, CONFLATED) {
        for(categoryId in channel)
        {
            val map = HashMap<Int, List<SportsEvent>>()
            val timestamps = remoteRepository.eventDates(categoryId)
            val rows = mutableListOf<RowModel>()
            // Row ids start at 1, so the third timestamp (index 2) becomes row 3.
            for((pos, timestamp) in timestamps.withIndex())
            {
                rows.add(RowModel(pos + 1, timestamp.time.formatDate("dd-MM-yyy")))
            }
            if(isActive) {
                _dates.postValue(rows)
            }
            for((position, timestamp) in timestamps.withIndex())
            {
                val events = remoteRepository.eventsOnDate(timestamp, categoryId)
                // This key matches the row id built above, so row 3 maps to the events of the
                // third timestamp.
                map[position + 1] = events
            }
            _eventsByDay.postValue(map)
        }
    }

    fun requestSportsEvents(categoryId: Int)
    {
        // A conflated channel never has to wait for space, so this call returns at once and
        // replaces any request still waiting.
        updateActor.trySend(categoryId)
    }

    private val _eventChannels = MutableLiveData<Pair<SportsEvent, List<ChannelResult>>>()
    val eventChannels: LiveData<Pair<SportsEvent, List<ChannelResult>>> get() = _eventChannels

    private val eventActor = viewModelScope.actor<SportsEvent>(Dispatchers.Main, CONFLATED) {
        for(event in channel)
        {
            val channels = channelRepository.channelsWithIds(event.channelIds)
            // A null result from the repository is posted as an empty list.
            _eventChannels.postValue((event to channels.orEmpty()))
        }
    }

    fun loadEventChannels(event: SportsEvent) {
        eventActor.trySend(event)
    }
}

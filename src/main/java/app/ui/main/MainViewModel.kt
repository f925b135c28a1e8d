package app.ui.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.Backdrop
import app.core.EventLiveData
import app.core.NotificationService
import app.core.Settings
import app.navigation.NavigationEvent
import app.repository.ChannelRepository
import app.repository.ProgramRepository
import app.repository.SyncRepository
import app.repository.SyncRepository.SyncStatus
import app.session.debugLog
import com.bugsnag.android.l_2
import com.welbera.androidiptv.workmanager.ExternalPlayerWorker
import com.welbera.androidiptv.workmanager.FavoriteWorker
import com.welbera.androidiptv.workmanager.SyncWorker
import com.welbera.androidiptv.workmanager.WatchStatusWorker
import com.welbera.dataprovider.models.Channel
import com.welbera.dataprovider.models.Program
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import model.ChannelItem
import o1.d_2
import o1.e_2
import o1.n_2
import o1.q_2
import o1.w_2
import te.h0_2

class MainViewModel(
    app: Application,
    private val syncRepository: SyncRepository,
    private val programRepository: ProgramRepository,
    private val channelRepository: ChannelRepository,
    private val settings: Settings,
    private val notificationService: NotificationService,
    private val handler: h0_2
) : AndroidViewModel(app) {

    val userConfig = settings.userConfig
    val mediaEvents = EventLiveData<NavigationEvent>()
    val refreshEvents = EventLiveData<Any>()
    val channelEvents = EventLiveData<ChannelItem>()
    val toastEvents = EventLiveData<Unit>()
    val progressEvents = EventLiveData<ProgressEvent>()
    val firstRunFlag = EventLiveData<Boolean>()
    var playlistState = MutableLiveData<Backdrop>()
        private set

    private val _syncDone = MutableLiveData<Unit>()
    val syncDone: LiveData<Unit> = _syncDone

    private val _channelList = MutableLiveData<List<ChannelItem>>()
    val channelList: LiveData<List<ChannelItem>> = _channelList

    private val _currentChannel = MutableLiveData<Channel?>()
    val currentChannel: LiveData<Channel?> = _currentChannel

    private val _playerMode = MutableLiveData<FullscreenMode>()
    val playerMode: LiveData<FullscreenMode> = _playerMode

    private val _currentProgram = MutableLiveData<Program?>()

    private val _clockTick = MutableLiveData<Long>()
    val clockTick: LiveData<Long> = _clockTick
    private val clockTimer = Timer(false)

    private val _navigation = MutableLiveData<ScrollDirection>()
    val navigation : LiveData<ScrollDirection> = _navigation

    private var _selectedIndex = -1
    val selectedIndex: Int
        get() = _selectedIndex

    val currentProgram: LiveData<Program?>
        get() = _currentProgram

    val mainPlayer
        get() = settings.catchupPlayer

    val previewPlayer
        get() = settings.livePlayer

    val fullscreenPlayer
        get() = settings.moviePlayer

    val secondaryPlayer
        get() = settings.seriesPlayer

    val primaryPlayer
        get() = settings.recordingPlayer

    val deviceId
        get() = settings.timeFormat.pattern

    val user
        get() = settings.user

    val server
        get() = settings.server

    fun syncIfStale() {
        // Syncs only when the last successful playlist update is more than 60 minutes old; a value
        // of 0 always counts as stale.
        if (settings.playlistUpdate < System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(60)) {
            syncPlaylist()
        }
    }

    private fun syncPlaylist() {
        l_2.b("Trying to sync playlist")
        // The spinner is posted before the coroutine starts, so it shows even if the sync returns
        // at once.
        progressEvents.p(ProgressEvent(show = true, "Loading Data, Please wait.."))
        // Exceptions thrown by the sync go to handler, and in that case no closing ProgressEvent
        // is sent.
        viewModelScope.launch(handler) {
            when (syncRepository.syncPlaylist()) {
                SyncStatus.COMPLETED -> {
                    l_2.b("Playlist updated successfully")
                    progressEvents.m(ProgressEvent(show = false, "Data updated successfully"))
                    // The timestamp is stored only on full success, so partial or failed syncs
                    // leave the playlist stale and the next syncIfStale retries.
                    settings.setPlaylistUpdate(System.currentTimeMillis())
                }
                SyncStatus.COMPLETED_WITH_ERROR -> {
                    l_2.b("Playlist partialy updated")
                    progressEvents.m(
                        ProgressEvent(show = false, "Some of the data couldn't be updated"))
                }
                SyncStatus.ERROR -> {
                    l_2.b("Error updating playlist")
                    progressEvents.m(
                        ProgressEvent(show = false, "There was an error updating playlist"))
                }
            }
        }
    }

    fun loadCurrentProgram(channel: Channel) {
        viewModelScope.launch(handler) {
            // Channels without an EPG id publish a null program, which clears the previous
            // channel's program.
            val program = channel.epgChannelId?.let { epgChannelId ->
                programRepository.currentProgramFor(epgChannelId)
            }
            _currentProgram.m(program)
        }
    }

    fun playChannel(media: Channel) {
        l_2.b("Trying to play ${media.name} : ${media.streamId}")
        _currentChannel.p(media)
        loadCurrentProgram(media)
    }


    fun playChannelAt(index: Int) {
        // Unlike the other loaders this launch has no handler, so a failed lookup is not routed
        // through it.
        viewModelScope.launch {
            // The index is passed to channelWithId as an id, so it must match a stored channel id
            // rather than a list position.
            val channel = channelRepository.channelWithId(index)
            l_2.b("Trying to play ${channel.name} : ${channel.streamId}")
            _currentChannel.m(channel)
            loadCurrentProgram(channel)
        }
    }

    fun skipToNext() {
        _navigation.p(ScrollDirection.NEXT)
    }

    fun skipToPrevious() {
        _navigation.p(ScrollDirection.PREVIOUS)
    }

    fun setChannelList(options: List<ChannelItem>) {
        _channelList.p(options)
    }

    fun setSelectedIndex(index: Int) {
        _selectedIndex = index
    }

    fun enqueueUserWorkers() {
        // The policy is read before the first-run flag is cleared; on first run the periodic
        // workers are replaced, and afterwards existing schedules are kept.
        val policy = if (settings.isFirstRun) d_2.REPLACE else d_2.KEEP
        if (settings.isFirstRun) {
            l_2.b("Syncing data first time")
        }
        // The flag is cleared before any work is enqueued, so a crash here still counts the first
        // run as done.
        settings.setFirstRun(false)
        l_2.b("Trying to sync data")
        w_2.f(getApplication())
            .c("favorites", policy, q_2.a_2(FavoriteWorker::class.java, 15L, TimeUnit.MINUTES).b())
        w_2.f(getApplication())
            .c("watchstatus", policy, q_2.a_2(WatchStatusWorker::class.java, 15L, TimeUnit.MINUTES).b())
        w_2.f(getApplication())
            .e("externalplayer", e_2.REPLACE, n_2.a_2(ExternalPlayerWorker::class.java).b())

    }

    fun enqueueGuideSync() {
        l_2.b("Trying to Updating EPG")
        w_2.f(getApplication())
            .c("guide", d_2.REPLACE, q_2.a_2(SyncWorker::class.java, 6L, TimeUnit.HOURS).b())
    }

    fun forceSyncPlaylist() {
        l_2.b("Using Force Sync to update playlist")
        syncPlaylist()
    }

    fun forceGuideSync() {
        l_2.b("Using force push to update EPG")
        w_2.f(getApplication())
            .e("forceguide", e_2.REPLACE, n_2.a_2(SyncWorker::class.java).b())
    }

    fun setPlayerMode(state: FullscreenMode) {
        _playerMode.p(state)
    }

    /**
     * Returns true only when it consumed the action by dropping from fullscreen to preview; the
     * caller handles the action otherwise.
     */
    fun exitFullscreen(): Boolean {
        return if (playerMode.value == FullscreenMode.FULLSCREEN) {
            setPlayerMode(FullscreenMode.PREVIEW)
            true
        } else {
            false
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Matches the register call in init; with no user, nothing was registered.
        user?.let { notificationService.unregister(it.username) }
        // Without cancel the non-daemon timer thread would keep ticking after the ViewModel is
        // gone.
        clockTimer.cancel()
    }

    init {
        // Ticks from a background thread after 500 ms, then every second, so values are posted
        // with m rather than set.
        clockTimer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                _clockTick.m(System.currentTimeMillis())
            }

        }, 500L, 1000L)
        l_2.f(user?.username, "", user?.username)
        user?.username?.let { username ->
            notificationService.register(username) { message ->
                debugLog("received ${message.text}")
                // A message whose text equals the username marks this user's sync as finished.
                if (username == message.text) {
                    _syncDone.m(Unit)
                }
            }
        }
    }
}

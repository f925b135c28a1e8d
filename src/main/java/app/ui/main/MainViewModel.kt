/*
 * Holds the main screen's shared state: the playing channel and its current programme, the channel
 * list and selected index, the fullscreen mode, a clock and one-shot UI events. Playlist sync runs
 * in viewModelScope and reports its progress through progressEvents. Guide, favorites,
 * watch-status and external-player jobs are handed to WorkManager under unique names, so repeated
 * calls follow the given policy instead of piling up. Creating the model starts the clock timer
 * and subscribes to notifications for the stored user. onCleared undoes both, so an instance is
 * not meant to be used after it is cleared.
 */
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
import com.bugsnag.android.Bugsnag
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
import app.model.ChannelAction
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import kotlinx.coroutines.CoroutineExceptionHandler

class MainViewModel(
    app: Application,
    private val syncRepository: SyncRepository,
    private val programRepository: ProgramRepository,
    private val channelRepository: ChannelRepository,
    private val settings: Settings,
    private val notificationService: NotificationService,
    private val handler: CoroutineExceptionHandler
) : AndroidViewModel(app) {

    val userConfig = settings.config
    val navigationEvents = EventLiveData<NavigationEvent>()
    val channelCategoryEvents = EventLiveData<Any>()
    val channelEvents = EventLiveData<ChannelAction>()
    val exitDialogEvents = EventLiveData<Unit>()
    val progressEvents = EventLiveData<ProgressEvent>()
    val sidebarExpanded = EventLiveData<Boolean>()
    val quitEvent = EventLiveData<Unit>()
    val navigationLeftPressed = EventLiveData<Boolean>()
    var playlistState = MutableLiveData<Backdrop>()
        private set

    private val _newMessage = MutableLiveData<Unit>()
    val newMessage: LiveData<Unit> = _newMessage

    private val _channelList = MutableLiveData<List<ChannelAction>>()
    val channelList: LiveData<List<ChannelAction>> = _channelList

    private val _currentChannel = MutableLiveData<Channel?>()
    val currentChannel: LiveData<Channel?> = _currentChannel

    private val _playerMode = MutableLiveData<FullscreenMode>()
    val playerMode: LiveData<FullscreenMode> = _playerMode

    private val _currentProgram = MutableLiveData<Program?>()

    private val _clockTick = MutableLiveData<Long>()
    val clockTick: LiveData<Long> = _clockTick
    /**
     * A non-daemon timer thread that stays alive until onCleared cancels it.
     */
    private val clockTimer = Timer(false)

    val navigation = MutableLiveData<Any>()

    // The category chosen in the open category pane, delivered once: a new grid does not take
    // another pane's category.
    val selectedCategoryId = EventLiveData<Int>()

    /** The archive programmes of the day chosen in the catch-up days pane. */
    val catchupPrograms = MutableLiveData<List<com.welbera.dataprovider.models.Catchup>?>()

    /**
     * Stays -1 until setSelectedIndex is called, which stores any value without a range check.
     */
    private var _selectedIndex = -1
    val selectedIndex: Int
        get() = _selectedIndex

    val currentProgram: LiveData<Program?>
        get() = _currentProgram

    val catchupPlayer
        get() = settings.catchupPlayer

    val livePlayer
        get() = settings.livePlayer

    val moviePlayer
        get() = settings.moviePlayer

    val seriesPlayer
        get() = settings.seriesPlayer

    val recordingPlayer
        get() = settings.recordingPlayer

    val timePattern
        get() = settings.timeFormat.pattern

    val user
        get() = settings.user

    val server
        get() = settings.server

    fun syncIfStale() {
        // A sync runs only when the last full success is more than 60 minutes old. For example, an
        // update 61 minutes ago triggers it and one 59 minutes ago does not.
        if (settings.playlistUpdate < System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(60)) {
            syncPlaylist()
        }
    }

    private fun syncPlaylist() {
        Bugsnag.leaveBreadcrumb("Trying to sync playlist")
        // The "show" event goes out before the coroutine starts. Each branch below then sends a
        // matching "hide" event with a result message.
        progressEvents.postValue(ProgressEvent(show = true, "Loading Data, Please wait.."))
        viewModelScope.launch(handler) {
            // Any status other than the two completion values, failures included, falls into the
            // else branch.
            when (syncRepository.syncPlaylist()) {
                SyncStatus.COMPLETED -> {
                    Bugsnag.leaveBreadcrumb("Playlist updated successfully")
                    progressEvents.setValue(ProgressEvent(show = false, "Data updated successfully"))
                    // Only a complete sync moves the timestamp, so after a partial or failed sync
                    // the next syncIfStale call tries again.
                    settings.playlistUpdate = System.currentTimeMillis()
                }
                SyncStatus.COMPLETED_WITH_ERROR -> {
                    Bugsnag.leaveBreadcrumb("Playlist partialy updated")
                    progressEvents.setValue(
                        ProgressEvent(show = false, "Some of the data couldn't be updated"))
                }
                else -> {
                    Bugsnag.leaveBreadcrumb("Error updating playlist")
                    progressEvents.setValue(
                        ProgressEvent(show = false, "There was an error updating playlist"))
                }
            }
        }
    }

    fun loadCurrentProgram(channel: Channel) {
        viewModelScope.launch(handler) {
            // A channel without an epgChannelId yields null, which clears the previous channel's
            // programme rather than leaving it shown.
            val program = channel.epgChannelId?.let { epgChannelId ->
                programRepository.currentProgramFor(epgChannelId)
            }
            _currentProgram.setValue(program)
        }
    }

    /**
     * The channel is posted at once, and its programme arrives later from the separate coroutine
     * in loadCurrentProgram.
     */
    fun playChannel(media: Channel) {
        Bugsnag.leaveBreadcrumb("Trying to play ${media.name} : ${media.streamId}")
        _currentChannel.postValue(media)
        loadCurrentProgram(media)
    }


    /**
     * Returns the launched Job. The !! requires the id to exist in channelRepository; otherwise
     * the coroutine throws, and unlike the other launches it has no handler.
     */
    fun playChannelWithId(channelId: Int) =
        viewModelScope.launch {
            val channel = channelRepository.channelWithId(channelId)!!
            Bugsnag.leaveBreadcrumb("Trying to play ${channel.name} : ${channel.streamId}")
            _currentChannel.setValue(channel)
            loadCurrentProgram(channel)
        }

    fun skipToNext() {
        // Only a ScrollDirection is emitted here; the observer of navigation decides which channel
        // that means.
        navigation.postValue(ScrollDirection.NEXT)
    }

    fun skipToPrevious() {
        navigation.postValue(ScrollDirection.PREVIOUS)
    }

    fun setChannelList(options: List<ChannelAction>) {
        _channelList.postValue(options)
    }

    fun setSelectedIndex(index: Int) {
        _selectedIndex = index
    }

    fun enqueueUserWorkers() {
        // On first run REPLACE restarts the periodic jobs, and on later runs KEEP leaves jobs that
        // are already scheduled. The policy is read before isFirstRun is cleared two lines below.
        val policy = if (settings.isFirstRun) ExistingPeriodicWorkPolicy.REPLACE else ExistingPeriodicWorkPolicy.KEEP
        if (settings.isFirstRun) {
            Bugsnag.leaveBreadcrumb("Syncing data first time")
        }
        settings.isFirstRun = false
        Bugsnag.leaveBreadcrumb("Trying to sync data")
        WorkManager.getInstance(getApplication())
            .enqueueUniquePeriodicWork("favorites", policy, PeriodicWorkRequest.Builder(FavoriteWorker::class.java, 15L, TimeUnit.MINUTES).build())
        WorkManager.getInstance(getApplication())
            .enqueueUniquePeriodicWork("watchstatus", policy, PeriodicWorkRequest.Builder(WatchStatusWorker::class.java, 15L, TimeUnit.MINUTES).build())
        // A one-time job that, because of REPLACE, supersedes any pending "externalplayer" job on
        // each call.
        WorkManager.getInstance(getApplication())
            .enqueueUniqueWork("externalplayer", ExistingWorkPolicy.REPLACE, OneTimeWorkRequest.Builder(ExternalPlayerWorker::class.java).build())

    }

    fun enqueueGuideSync() {
        Bugsnag.leaveBreadcrumb("Trying to Updating EPG")
        // REPLACE reschedules the six-hourly guide job on every call, so each call restarts its
        // period.
        WorkManager.getInstance(getApplication())
            .enqueueUniquePeriodicWork("guide", ExistingPeriodicWorkPolicy.REPLACE, PeriodicWorkRequest.Builder(SyncWorker::class.java, 6L, TimeUnit.HOURS).build())
    }

    fun forceSyncPlaylist() {
        Bugsnag.leaveBreadcrumb("Using Force Sync to update playlist")
        syncPlaylist()
    }

    fun forceGuideSync() {
        Bugsnag.leaveBreadcrumb("Using force push to update EPG")
        // A separate unique name, so this one-off run does not replace the periodic "guide" job.
        WorkManager.getInstance(getApplication())
            .enqueueUniqueWork("forceguide", ExistingWorkPolicy.REPLACE, OneTimeWorkRequest.Builder(SyncWorker::class.java).build())
    }

    fun setPlayerMode(state: FullscreenMode) {
        _playerMode.postValue(state)
    }

    /**
     * Returns true only when the mode was FULLSCREEN and a switch to PREVIEW was requested. The
     * new mode is posted, so playerMode.value changes later, and a second quick call can still
     * return true.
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
        // Unsubscribes only when a user exists, mirroring the condition under which init
        // subscribed.
        user?.let { notificationService.unsubscribe() }
        clockTimer.cancel()
    }

    init {
        // Ticks from a background thread after 500 ms, then every second, so values are posted
        // rather than set.
        clockTimer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                _clockTick.postValue(System.currentTimeMillis())
            }

        }, 500L, 1000L)
        // With no stored user, both the id and the name passed to Bugsnag are null.
        Bugsnag.setUser(user?.username, "", user?.username)
        user?.username?.let { username ->
            notificationService.subscribe(username) { message ->
                debugLog("received ${message.message}")
                // A message whose text equals the username tells this user of a new chat message.
                if (username == message.message) {
                    _newMessage.setValue(Unit)
                }
            }
        }
    }
}

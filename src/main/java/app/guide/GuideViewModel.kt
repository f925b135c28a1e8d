/*
 * Drives the channel guide screen: it loads a category's channels as a paged list, runs recording
 * and reminder requests, and edits favourites. A category ID passed to requestCategory goes
 * through a conflated actor to loadChannels, which builds a PagedList and publishes it in
 * channelResults. Each page fills in the programs of its channels for a window around now. When
 * the data source is invalidated, it asks for the same category again, which starts the cycle
 * over. Recordings are started or stopped by sending Intents to RecordingService, and the other
 * actions run as coroutines in viewModelScope that call the repositories.
 */
package app.guide

import android.annotation.SuppressLint
import android.app.Application
import android.content.Intent
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.core.os.bundleOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import app.core.Settings
import app.core.StorageConfig
import app.core.scheduleProgramReminder
import app.repository.ChannelRepository
import app.repository.FavoriteRepository
import app.repository.RemoteRepository
import app.repository.ReminderRepository
import app.session.fillProgramGaps
import app.session.formatDate
import app.session.isAiring
import com.welbera.androidiptv.app.IPTVApplication
import com.welbera.dataprovider.models.Channel
import com.welbera.dataprovider.models.ChannelResult
import com.welbera.dataprovider.models.Program
import com.welbera.dataprovider.models.Report
import com.welbera.recording.RecordingRepository
import com.welbera.recording.RecordingService
import com.welbera.recording.db.Recording
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch

/**
 * Each repository is passed in through the constructor. The Application is needed to build service
 * Intents and schedule reminders.
 */
class GuideViewModel(
    app: Application,
    private val settings: Settings,
    private val repository: ChannelRepository,
    private val favoriteRepository: FavoriteRepository,
    private val recordingRepository: RecordingRepository,
    private val reminderRepository: ReminderRepository,
    private val remoteRepository: RemoteRepository
) : AndroidViewModel(app) {

    // Conflated, so only the most recently requested category gets loaded
    private val actor = viewModelScope.actor<Int>(Dispatchers.Main, kotlinx.coroutines.channels.Channel.CONFLATED) {
        // collectLatest cancels a load still in progress when a newer category arrives, so only the
        // latest request finishes.
        consumeAsFlow().collectLatest {
            loadChannels(it)
        }
    }

    /**
     * Holds a new PagedList each time a category loads, not an updated one, so observers have to
     * resubmit it.
     */
    private val _channelResults = MutableLiveData<PagedList<ChannelResult>>()
    val channelResults: LiveData<PagedList<ChannelResult>> get() = _channelResults

    private val channel = MutableLiveData<Channel>()
    private val _channelMenu = MutableLiveData<ChannelMenu>()
    val channelMenu: LiveData<ChannelMenu> get() = _channelMenu

    private var currentPage = -1

    /**
     * recording is null when no event is given or when no recording is stored for the event's ID.
     */
    data class ChannelMenu(
        val channel: ChannelResult,
        val event: Program?,
        val recording: Recording?
    )

    /**
     * A blank recPath from the settings falls back to the default path in StorageConfig.
     */
    val storagePath: String
        get() = if (!settings.recPath.isBlank()) settings.recPath else StorageConfig.recordingsPath

    val guideTextSize: Int
        get() = settings.guideTextSize.value

    @SuppressLint("RestrictedApi")
    private fun loadChannels(categoryId: Int) {
        // The first load fetches 45 items, which is three pages of 15. Fetching starts again when
        // the user is within 45 items of either end.
        val config = PagedList.Config.Builder().apply {
            setPageSize(15)
            setEnablePlaceholders(true)
            setInitialLoadSizeHint(45)
            setPrefetchDistance(45)
        }.build()

        val list = repository.getChannelPagingSource(categoryId).create()

        // Runs on each loaded page. It replaces every channel's programs with those from one hour
        // ago to 24 hours ahead, with gaps filled, so each page makes one getPrograms call per
        // channel.
        val dataSource = list.mapByPage {
            it.forEach { channelResult ->
                channelResult.programs = repository.getPrograms(channelResult.epgChannelId)
                    .fillProgramGaps(
                        System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(60),
                        System.currentTimeMillis() + TimeUnit.HOURS.toMillis(24)
                    )
            }
            it
        }

        ArchTaskExecutor.getInstance()
        // A change to the channels or favourites (a toggle, a sync) loads the category again.
        dataSource.addInvalidatedCallback { requestCategory(categoryId) }

        // Pages are fetched on the IO dispatcher, and the results are delivered on the main
        // thread.
        val pagedList =
            PagedList.Builder(dataSource, config).apply {
                setFetchExecutor(Dispatchers.IO.asExecutor())
                setNotifyExecutor(Dispatchers.Main.asExecutor())
            }.build()
        // A plain setValue works here because the actor calls loadChannels on Dispatchers.Main.
        _channelResults.value = pagedList
    }

    fun scheduleRecording(channel: ChannelResult, event: Program) {
        // Throws if the settings have no user or no server.
        val user = settings.user!!
        val server = settings.server!!
        val url = channel.channelUrl(user, server, "m3u8")

        // Builds storage/channel/title/date.ts and creates the folders first. For example, a
        // channel "News/HD" and a title "Late Show" give the folder "News_HD/Late Show".
        val path = File(storagePath, "${pathSegment(channel.name)}/${pathSegment(event.title)}").apply {
            if (!exists()) mkdirs()
        }.path + "/${event.startTimestamp.formatDate("ddMMyyyy")}.ts"

        val startTime = event.startTimestamp
        val endTime = event.stopTimestamp
        // For a program that is already airing, recording starts now, so only the time left is
        // counted. If it ends 30 minutes from now, duration is 1,800,000 ms. Otherwise it is the
        // full length of the program.
        val duration = if (event.isAiring) {
            endTime - System.currentTimeMillis()
        } else {
            endTime - startTime
        }

        val intent = Intent(getApplication<IPTVApplication>(), RecordingService::class.java).apply {
            action = "com.welbera.recording.ACTION_SCHEDULE"
            // duration is sent in seconds (1,800,000 ms becomes 1800), while start stays in epoch
            // milliseconds.
            putExtras(
                bundleOf(
                    Pair("id", event.id),
                    Pair("title", event.title),
                    Pair("url", url),
                    Pair("path", path),
                    Pair("duration", duration / 1000),
                    Pair("start", startTime)
                )
            )
        }
        getApplication<IPTVApplication>().startService(intent)
    }

    /**
     * The reminder is stored before the alarm is scheduled, and both run in order in one
     * coroutine.
     */
    fun setReminder(channel: Channel, program: Program) {
        viewModelScope.launch {
            reminderRepository.setReminderFor(channel, program)
            program.scheduleProgramReminder(getApplication<Application>(), channel)
        }
    }

    fun addFavorite(type: String, id: Int) {
        viewModelScope.launch {
            favoriteRepository.addFavorite(type, id)
        }
    }

    /**
     * Looks up the recording by the same program ID used when it was scheduled. delete is set to
     * true.
     */
    fun cancelRecording(event: Program) {
        val intent = Intent(getApplication<IPTVApplication>(), RecordingService::class.java).apply {
            action = "com.welbera.recording.ACTION_STOP"
            putExtra("id", event.id)
            putExtra("delete", true)
        }
        getApplication<IPTVApplication>().startService(intent)
    }

    fun requestCategory(categoryId: Int) {
        // The channel is conflated, so trySend never has to wait. A pending category that has not
        // been taken yet is replaced by this one.
        actor.trySend(categoryId)
    }

    /**
     * Makes a name safe as one folder level. null becomes an empty string, and both kinds of slash
     * become '_'. A name of exactly "." or ".." becomes "_" or "__", so it cannot point to the
     * current or parent folder.
     */
    private fun pathSegment(name: String?): String {
        val segment = (name ?: "").replace('/', '_').replace('\\', '_')
        return if (segment == "." || segment == "..") segment.replace('.', '_') else segment
    }

    /**
     * With an event, the menu is published only after the recording lookup finishes. Without one,
     * it is published at once with no recording.
     */
    fun showChannelMenu(channel: ChannelResult, event: Program?) {
        if (event != null) {

            viewModelScope.launch {
                val recording = recordingRepository.get(event.id)
                _channelMenu.value = ChannelMenu(channel, event, recording)
            }

        } else {
            _channelMenu.value = ChannelMenu(channel, null, null)
        }
    }

    fun removeFavorite(type: String, id: Int) {
        viewModelScope.launch {
            favoriteRepository.removeFavorite(type, id)
        }
    }

    /**
     * Each report is sent with the type "Live" and the given ID and message.
     */
    fun reportIssue(id: Int, message: String) {
        viewModelScope.launch {
            remoteRepository.report(Report(id, "Live", message))
        }
    }

    /**
     * Records one minute of the channel to a .mp4 under a Test folder. The duration is sent as 60
     * seconds. The ID is the current epoch time in seconds, cast to Int.
     */
    fun startTestRecording(channel: ChannelResult) {
        val user = settings.user!!
        val server = settings.server!!
        val url = channel.channelUrl(user, server, "m3u8")
        val path = File(storagePath, "${pathSegment(channel.name)}/Test").apply {
            if (!exists()) mkdirs()
        }.path + "/${System.currentTimeMillis().formatDate("ddMMyyyy")}.mp4"
        val duration = TimeUnit.MINUTES.toMillis(1)
        val intent = Intent(getApplication<IPTVApplication>(), RecordingService::class.java).apply {
            action = "com.welbera.recording.ACTION_SCHEDULE"
            putExtras(
                bundleOf(
                    Pair("id", (System.currentTimeMillis() / 1000).toInt()),
                    Pair("title", "Test ${System.currentTimeMillis().formatDate("HH:mm")}"),
                    Pair("url", url),
                    Pair("path", path),
                    Pair("duration", duration / 1000),
                    Pair("start", System.currentTimeMillis())
                )
            )
        }
        getApplication<IPTVApplication>().startService(intent)
    }
}

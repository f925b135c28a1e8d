/*
 * Backs a recordings screen with a paged LiveData list from the repository. It stops recordings by
 * sending an intent to RecordingService and deletes them in a coroutine. It also looks up a
 * recording's channel and program. submitRecording hands a recording to an actor on the main
 * dispatcher, which publishes the lookup result through channelPrograms.
 */
package recording

import android.app.Application
import android.content.Intent

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import app.core.extractNumber
import app.repository.ChannelRepository

import com.welbera.dataprovider.models.Channel
import com.welbera.dataprovider.models.Program
import com.welbera.recording.RecordingRepository
import com.welbera.recording.RecordingService
import com.welbera.recording.db.Recording

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel.Factory.CONFLATED
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.launch

class RecordingViewModel(
    app: Application,
    private val repository: RecordingRepository,
    private val channelRepository:ChannelRepository
) : AndroidViewModel(app) {
    /**
     * Page size 30; built once, so every caller of getRecordings shares the same paged list.
     */
    private val recordings:LiveData<PagedList<Recording>> =
        LivePagedListBuilder(repository.all(), 30).build()
    private val channelPrograms = MutableLiveData<Pair<Channel?, Program?>>()

    // Resolves the channel and program of each submitted recording and publishes them
    private val recordingActor = viewModelScope.actor<Recording>(
            Dispatchers.Main,
            CONFLATED
        ){
            for (recording in channel){
                // The channel id is the number extracted from the recording URL; the program is
                // looked up by the recording's own id.
                val channel = channelRepository.channelWithId(recording.url.extractNumber())
                val program = channelRepository.programWithId(recording.id)
                channelPrograms.value = Pair(channel, program)
            }
        }

    fun stopRecording(recording: Recording, delete: Boolean) {
        // The service receives the recording id and the delete flag as extras.
        Intent(getApplication(), RecordingService::class.java).also {
            it.action = RecordingService.ACTION_STOP
            it.putExtra("id", recording.id)
            it.putExtra("delete", delete)
            getApplication<Application>().startService(it)
        }
    }

    fun deleteRecording(recording: Recording) {
        viewModelScope.launch {
            repository.delete(recording)
        }
    }

    fun getChannelProgramsLiveData(): LiveData<Pair<Channel?, Program?>> = channelPrograms

    fun getRecordings(): LiveData<PagedList<Recording>> = recordings

    fun submitRecording(recording: Recording){
        // With a CONFLATED channel, this replaces any recording the actor has not yet taken, so
        // only the latest pending submission is resolved.
        recordingActor.trySend(recording)
    }
}

package recording

import android.app.Application
import android.content.Intent

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.d0_2
import androidx.lifecycle.viewModelScope

import app.core.extractNumber
import app.repository.ChannelRepository

import com.welbera.dataprovider.models.Channel
import com.welbera.dataprovider.models.Program
import com.welbera.recording.RecordingRepository
import com.welbera.recording.RecordingService
import com.welbera.recording.db.Recording

import d1.n_2
import d1.w_2

import te.c1_2
import te.h_2

import ve.e_2

class RecordingViewModel(
    app: Application,
    private val repository: RecordingRepository,
    private val channelRepository:ChannelRepository
) : AndroidViewModel(app) {
    /**
     * Recordings are exposed as a paged list built from the repository source with a page size of
     * 30.
     */
    private val recordings:LiveData<w_2<Recording>> =
        n_2.c(repository.all(), 30)
    /**
     * Each value pairs a channel with its program, which stays null when no program matches the
     * recording id.
     */
    private val channelPrograms = d0_2<Pair<Channel, Program?>>()

    // Resolves the channel and program of each submitted recording and publishes them
    private val recordingActor = e_2.b(
            viewModelScope,
            c1_2.c(),
            -1
        ){
            // Recordings are handled one at a time in the order they were submitted, so published
            // pairs follow submission order.
            for (recordings in B()){
                // The channel id is the number pulled out of the recording URL, so that URL must
                // contain the channel number.
                val channel = channelRepository.channelWithId(recordings.url.extractNumber())
                val program = channelRepository.programWithId(recordings.id)
                channelPrograms.m(Pair(channel, program))
            }
        }

    /**
     * The recording service performs the stop; the delete flag tells it whether to remove the
     * recording as well.
     */
    fun stopRecording(recording: Recording, delete: Boolean) {
        Intent(getApplication(), RecordingService::class.java).also {
            it.action = "com.welbera.recording.ACTION_STOP"
            it.putExtra("id", recording.id)
            it.putExtra("delete", delete)
            getApplication<Application>().startService(it)
        }
    }

    /**
     * Deletion runs in the view model scope, so it is cancelled if the view model is cleared
     * first.
     */
    fun deleteRecording(recording: Recording) {
        h_2.d(viewModelScope) {
            repository.delete(recording)
        }
    }

    fun getChannelProgramsLiveData(): LiveData<Pair<Channel, Program?>> = channelPrograms

    fun getRecordings(): LiveData<w_2<Recording>> = recordings

    /**
     * Queues the recording for the actor, whose lookup result arrives later through the channel
     * programs LiveData.
     */
    fun submitRecording(recording: Recording){
        recordingActor.l(recording)
    }
}

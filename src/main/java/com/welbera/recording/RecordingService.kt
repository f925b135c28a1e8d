/*
 * Runs recordings from start intents in one main-thread coroutine scope. Scheduling stores a row
 * unless its id already exists, waits until the start time, marks the row running and hands it to
 * the FFMpegRecorder; stopping stops that recording, then deletes or cancels its row. Finished
 * executions report back through onFinishListener, whose status writes launch in the same scope.
 */
package com.welbera.recording

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.welbera.recording.db.RecDatabase
import com.welbera.recording.db.Recording
import com.welbera.recording.ffmpeg.FFMpegRecorder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Records programmes. ACTION_SCHEDULE (id, title, url, path, duration in seconds, start in ms)
 * stores the recording and records the stream from its start for its duration; ACTION_STOP (id,
 * delete) stops it and, with delete, removes it and its file.
 */
class RecordingService : Service() {
    /**
     * SupervisorJob keeps one failed job from cancelling the other schedule and stop jobs.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val dao by lazy { RecDatabase.getDatabase(this).recordingDao() }
    private val recorder: StreamRecorder = FFMpegRecorder().apply {
        // The execution id arrives as a Long and is narrowed to Int for the DAO; true writes
        // completed status, false writes canceled.
        onFinishListener = { id, completed ->
            scope.launch { dao.updateStatus(id.toInt(), if (completed) Recording.STATUS_COMPLETED else Recording.STATUS_CANCELED) }
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or an absent extra gives -1.
        val id = intent?.getIntExtra("id", -1) ?: -1
        when (intent?.action) {
            ACTION_SCHEDULE -> scope.launch {
                val recording = Recording(id, intent.getStringExtra("title").orEmpty(), intent.getStringExtra("url").orEmpty(),
                    intent.getStringExtra("path").orEmpty(), intent.getLongExtra("duration", 0), intent.getLongExtra("start", 0),
                    Recording.STATUS_SCHEDULED)
                // A repeated schedule for an id that is already stored is dropped, so neither the
                // row nor the wait is duplicated.
                if (dao.get(id) != null) return@launch
                dao.insert(recording)
                // delay returns at once for zero or a negative value, so a start already in the
                // past records immediately; a start 90000 ms ahead waits 90 s.
                delay(recording.startTime - System.currentTimeMillis())
                dao.updateStatus(id, Recording.STATUS_RUNNING)
                recorder.record(recording)
            }
            ACTION_STOP -> scope.launch {
                // Stopping an id with no row does nothing.
                val recording = dao.get(id) ?: return@launch
                recorder.stop(recording)
                if (intent.getBooleanExtra("delete", false)) RecordingRepository(this@RecordingService).delete(recording)
                else dao.updateStatus(id, Recording.STATUS_CANCELED)
            }
        }
        // If the process is killed, the service is not recreated to redeliver these intents, so
        // pending waits are lost.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // Executions are stopped while the scope is still active, before it is cancelled.
        recorder.stopAll()
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        const val ACTION_SCHEDULE = "com.welbera.recording.ACTION_SCHEDULE"
        const val ACTION_STOP = "com.welbera.recording.ACTION_STOP"
    }
}

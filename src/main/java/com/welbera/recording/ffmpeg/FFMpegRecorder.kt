/*
 * Records a stream into a file with mobile-ffmpeg, one asynchronous execution per recording. The
 * finish callback counts a recording as completed when ffmpeg returns 0 or stop(executionId, true)
 * flagged it, then clears isRecording.
 */
package com.welbera.recording.ffmpeg

import android.util.Log
import android.util.SparseBooleanArray
import com.arthenica.mobileffmpeg.FFmpeg
import com.welbera.recording.StreamRecorder
import com.welbera.recording.db.Recording

class FFMpegRecorder : StreamRecorder() {
    // Per execution id: whether a stopped execution should still be reported as completed
    private var status = SparseBooleanArray()

    override fun getExecutionIds(): List<Long> {
        return FFmpeg.listExecutions().map { it.executionId }
    }

    override suspend fun record(recording: Recording): Long {
        Log.d("StreamRecorder", "record: recording $recording")
        // The recording id doubles as the execution id, so stop(recording) can cancel it; streams
        // are copied without re-encoding, subtitles are dropped, and output is capped at duration
        // seconds.
        val executionId = FFmpeg.executeAsync(
            recording.id,
            arrayOf(
                "-y",
                "-i", recording.url,
                "-sn",
                "-c:v", "copy",
                "-c:a", "copy",
                "-t", recording.duration.toString(),
                recording.path
            )
        ) { executionId, rc ->
            onFinishListener?.invoke(executionId, status.get(executionId.toInt()) || rc == 0)
            isRecording = false
        }
        isRecording = true
        return executionId
    }


    override fun stop(recording: Recording) {
        FFmpeg.cancel(recording.id.toLong())
    }

    override fun stopAll() {
        FFmpeg.cancel()
    }

    override fun stop(executionId: Long, completed: Boolean) {
        // Set before cancelling so the finish callback already sees the flag.
        status.put(executionId.toInt(), completed)
        FFmpeg.cancel(executionId)
    }
}

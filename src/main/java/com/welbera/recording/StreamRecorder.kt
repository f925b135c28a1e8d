package com.welbera.recording

import com.welbera.recording.db.Recording

/** Records a stream into a recording's file; each recording runs as an execution of its own id. */
abstract class StreamRecorder {
    /** Told when an execution ends: its id and whether the recording completed. */
    var onFinishListener: ((Long, Boolean) -> Unit)? = null

    var isRecording = false
        protected set

    abstract fun getExecutionIds(): List<Long>

    /**
     * Returns the execution id that getExecutionIds and stop(executionId, completed) refer to.
     */
    abstract suspend fun record(recording: Recording): Long

    abstract fun stop(recording: Recording)

    abstract fun stopAll()

    abstract fun stop(executionId: Long, completed: Boolean)
}

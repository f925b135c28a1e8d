/*
 * Defines a WorkManager coroutine worker that takes a context, worker parameters and two
 * repositories, and gives CoroutineWorker the application context rather than the context it was
 * passed.
 */
package com.welbera.androidiptv.workmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.welbera.recording.RecordingRepository
import data.Repository

class AnalyticsWorker(context: Context, workerParameters: WorkerParameters, repository: Repository, recRepository: RecordingRepository): CoroutineWorker(
    context.applicationContext,
    workerParameters
) {

    // Analytics upload is disabled: the work always reports failure.
    override suspend fun doWork(): Result {
        // WorkManager records this as a final failure, so the work is not retried the way it would
        // be with Result.retry().
        return Result.failure()
    }
}

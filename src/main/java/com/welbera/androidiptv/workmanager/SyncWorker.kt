/*
 * A background job that refreshes the programme guide through the sync repository and then records
 * the update time in settings.
 */
package com.welbera.androidiptv.workmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.core.Settings
import app.repository.SyncRepository
import workers.WorkerFactory

/** Refreshes the TV guide and stores the time of the update. */
class SyncWorker(
    context: Context,
    params: WorkerParameters,
    private val repository: SyncRepository,
    private val settings: Settings
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // The result of syncPrograms is not checked; unless the call throws, the time is stamped
        // and the job reports success, while an exception makes CoroutineWorker report failure.
        repository.syncPrograms()
        settings.setEpgUpdate(System.currentTimeMillis())
        return Result.success()
    }

    class Factory(private val repository: SyncRepository, private val settings: Settings) :
        WorkerFactory.ChildWorkerFactory {
        override fun create(context: Context, params: WorkerParameters) =
            SyncWorker(context, params, repository, settings)
    }
}

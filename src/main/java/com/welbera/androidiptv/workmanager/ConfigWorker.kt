/*
 * A background job that asks the app repository to refresh the configuration. It succeeds only on
 * a non-null result, and a null is a final failure rather than a retry.
 */
package com.welbera.androidiptv.workmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.repository.AppRepository
import workers.WorkerFactory

/** Fetches the app's configuration. */
class ConfigWorker(
    context: Context,
    params: WorkerParameters,
    private val repository: AppRepository
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result =
        if (repository.updateConfig() != null) Result.success() else Result.failure()

    /**
     * Lets a shared worker factory build this worker with the repository passed in.
     */
    class Factory(private val repository: AppRepository) : WorkerFactory.ChildWorkerFactory {
        override fun create(context: Context, params: WorkerParameters) =
            ConfigWorker(context, params, repository)
    }
}

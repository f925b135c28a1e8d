/*
 * A background job that syncs watch statuses through the remote repository; its Boolean result
 * maps straight to success or final failure, with no retry.
 */
package com.welbera.androidiptv.workmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.repository.RemoteRepository
import workers.WorkerFactory

/** Syncs the movie and series watch statuses with the backend. */
class WatchStatusWorker(
    context: Context,
    params: WorkerParameters,
    private val repository: RemoteRepository
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result =
        if (repository.syncWatchStatus()) Result.success() else Result.failure()

    /**
     * Builds the worker for the shared worker factory, passing the repository in.
     */
    class Factory(private val repository: RemoteRepository) : WorkerFactory.ChildWorkerFactory {
        override fun create(context: Context, params: WorkerParameters) =
            WatchStatusWorker(context, params, repository)
    }
}

/*
 * A background job that syncs favourites through the remote repository. Only a successful sync
 * writes favsSyncTime; a failed one returns failure, which is not retried, and leaves the stored
 * time unchanged.
 */
package com.welbera.androidiptv.workmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.core.Settings
import app.repository.RemoteRepository
import workers.WorkerFactory

/** Syncs the favourites with the backend; a successful sync stores its time. */
class FavoriteWorker(
    context: Context,
    params: WorkerParameters,
    private val repository: RemoteRepository,
    private val settings: Settings
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // Taken before the sync runs, so the stored time marks when the sync started, not when it
        // finished.
        val syncTime = System.currentTimeMillis()
        if (!repository.syncFavorites()) return Result.failure()
        settings.favsSyncTime = syncTime
        return Result.success()
    }

    /**
     * Carries both dependencies so the shared worker factory can build the worker.
     */
    class Factory(private val repository: RemoteRepository, private val settings: Settings) :
        WorkerFactory.ChildWorkerFactory {
        override fun create(context: Context, params: WorkerParameters) =
            FavoriteWorker(context, params, repository, settings)
    }
}

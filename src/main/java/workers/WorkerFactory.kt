package workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import javax.inject.Provider

/**
 * Creates the app's workers through their injected factories, keyed by worker class name;
 * an unknown class is left to WorkManager's default factory.
 */
class WorkerFactory(
    private val factories: Map<String, Provider<ChildWorkerFactory>>
) : androidx.work.WorkerFactory() {

    interface ChildWorkerFactory {
        fun create(context: Context, params: WorkerParameters): ListenableWorker
    }

    /**
     * The Provider is asked on every creation, so workers share a child factory only if its
     * binding is scoped. An exception from create propagates.
     */
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? = factories[workerClassName]?.get()?.create(appContext, workerParameters)
}

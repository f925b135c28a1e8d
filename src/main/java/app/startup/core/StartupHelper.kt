package app.startup.core

import app.repository.AppRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Work done once the main activity starts: the user config (and its theme) is fetched again, so
 * the start screen, which waits for a config, can go on.
 */
class StartupHelper(
    private val appRepository: AppRepository,
    private val exceptionHandler: CoroutineExceptionHandler
) {
    fun start() {
        // Launched in GlobalScope, so the update is not cancelled with the activity. Failures go
        // to exceptionHandler.
        GlobalScope.launch(exceptionHandler) { appRepository.updateConfig() }
    }
}

/*
 * Sets the remote_config_stale flag to true in the app config preference store. runCatching
 * catches any failure from the write, which is then only logged, so it never reaches the caller.
 */
package app.migration

import app.logging.Logger
import com.zalvovik.testapp.firebase.KnowfastFirebaseMessageService
import kotlinx.coroutines.CoroutineScope

/**
 * Marks the remote config as stale.
 */
class StaleConfigRefreshJob(private val service: KnowfastFirebaseMessageService) {
    suspend fun invoke(scope: CoroutineScope) {
        Logger.log()
        val result = runCatching {
            val repository = service.preferenceStore
            repository.putValue(repository.storesManager.appConfigStore, "remote_config_stale", true, false)
        }
        if (result.isSuccess) {
            Logger.log()
        }
        result.exceptionOrNull()?.let {
            Logger.log()
        }
    }
}

/*
 * Suspends on a Remote Config fetch with the given interval; a failed task makes await throw.
 */
package app.migration

import kotlinx.coroutines.tasks.await

class FetchConfigTask(
    private val repository: RemoteConfigService,
    private val fetchInterval: Long
) {
    suspend operator fun invoke(): Void? {
        return repository.firebaseRC.fetch(fetchInterval).await()
    }
}

/*
 * Ties a ScreenStateEmitter to the owner's lifecycle: on every STARTED the enum StateFlow is
 * collected into a StateVisibilityUpdater, and collection is cancelled when the lifecycle drops
 * below STARTED.
 */
package app.home.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class LifecycleStateCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val source: StateFlow<Enum<*>>,
    private val state: StateVisibilityUpdater
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, ScreenStateEmitter(source, state))
    }
}

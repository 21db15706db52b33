/*
 * While the owner is at least STARTED, collects the flow into a SetupCollector given setup and 2.
 * Collection cancels below STARTED and restarts when STARTED returns.
 */
package app.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.settings.SetupCollector
import kotlinx.coroutines.flow.Flow

class SaleContentCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<*>,
    private val setup: SnackbarCoroutine,
) {
    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect(SetupCollector(setup, 2))
        }
    }
}

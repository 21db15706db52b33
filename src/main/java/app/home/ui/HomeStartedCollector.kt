/*
 * Collects a flow only while the fragment is at least STARTED. Each time the fragment reaches
 * STARTED, a fresh StateFlowCollector is run on the repeat scope, and that run is cancelled when
 * the fragment drops below STARTED.
 */
package app.home.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zalvovik.testapp.ui.home.HomeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class HomeStartedCollector<T>(
    private val fragment: HomeFragment,
    private val flow: Flow<T>,
    private val collector: suspend (T) -> Unit
) {
    /**
     * The scope argument is not used; repeatOnLifecycle suspends the caller until the fragment's
     * lifecycle is destroyed.
     */
    suspend fun invoke(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            StateFlowCollector(flow, collector).invoke(this)
        }
    }
}

/*
 * Runs a FlowCollector while the fragment is at least STARTED, so emissions hide the loading
 * indicator only while the fragment is started. repeatOnLifecycle cancels collection when the
 * fragment stops and starts it again on the next start.
 */
package app.home.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zalvovik.testapp.ui.home.HomeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class FragmentLifecycleCollector(
    private val fragment: HomeFragment,
    private val source: Flow<Any?>,
    private val state: HideLoadingIndicator
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The fragment itself is used as the lifecycle owner here
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED, FlowCollector(source, state))
    }
}

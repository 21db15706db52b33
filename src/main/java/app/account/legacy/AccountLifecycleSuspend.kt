/*
 * Ties flow collection to the fragment's lifecycle by handing an AccountCollectSuspend to
 * repeatOnLifecycle; the scope argument is unused.
 */
package app.account.legacy

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zalvovik.testapp.ui.account.legacy.LegacyAccountFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class AccountLifecycleSuspend(
    private val fragment: LegacyAccountFragment,
    private val scope: Flow<*>,
    private val target: CollectedValueHandler
) : suspend (CoroutineScope) -> Unit
{

    /**
     * Collects the flow while the fragment is at least started.
     */
    override suspend fun invoke(input: CoroutineScope) {
        // Each time the lifecycle reaches STARTED a fresh collection begins, falling below cancels
        // it, and the call suspends until the lifecycle is destroyed.
        fragment.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            AccountCollectSuspend(scope, target)
        )
    }
}

/*
 * Feeds the flow into the listener only while the activity is at least STARTED, cancelling the
 * collection on stop and starting it again on each start.
 */
package app.onboarding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow

suspend fun launchCollectCoroutine(activity: com.zalvovik.testapp.ui.onboarding.OnBoardingActivity, flow: StateFlow<Any?>, viewModel: ConfigStateListener) {
	activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
		collectFlowCoroutine(flow, viewModel)
	}
}

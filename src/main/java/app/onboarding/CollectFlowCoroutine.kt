/*
 * Forwards every value of the state flow to the listener's onStateChanged.
 */
package app.onboarding

import kotlinx.coroutines.flow.StateFlow

suspend fun collectFlowCoroutine(flow: StateFlow<Any?>, viewModel: ConfigStateListener) {
	flow.collect { viewModel.onStateChanged(it) }
}

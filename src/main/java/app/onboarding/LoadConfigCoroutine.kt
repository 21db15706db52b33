/*
 * Passes the view model, its analytics service, the text and the reload flag to
 * IntentExtras.handle, with two further flags fixed to true.
 */
package app.onboarding

import android.app.Activity

suspend fun loadConfigCoroutine(activity: Activity, viewModel: DelegatingViewModel, text: String, forceReload: Boolean) {
	IntentExtras.handle(
		viewModel,
		viewModel.analyticsService,
		text,
		forceReload,
		true,
		true
	)
}

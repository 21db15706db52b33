/*
 * Suspends until the onboarding view model's completion flow emits true, then starts MainActivity
 * and finishes the onboarding activity; any exception on the way is logged instead of thrown.
 */
package app.onboarding

import android.content.Intent
import com.zalvovik.testapp.ui.MainActivity
import com.zalvovik.testapp.ui.onboarding.OnBoardingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import app.logging.Logger

internal suspend fun CoroutineScope.completeOnboarding(activity: OnBoardingActivity) {
    kotlin.runCatching {
        val onBoardingViewModel = activity.getOnBoardingViewModel()
        val termsAndPrivacyPolicyFlow = onBoardingViewModel.onBoardingCompleteFlow()
        // Waits for the first matching emission before leaving the onboarding.
        termsAndPrivacyPolicyFlow.first { it }
        // Finishing after the start removes onboarding from the back stack, so back does not
        // return to it.
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }.onFailure {
        Logger.error(it)
    }
}

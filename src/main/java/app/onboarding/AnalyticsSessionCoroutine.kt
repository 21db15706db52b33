/*
 * Opens a screen for the onboarding activity only when the config result carries data and
 * DocumentRefFactory returns null for that config; otherwise it does nothing.
 */
package app.onboarding

import app.config4.AppConfig
import com.zalvovik.testapp.ui.onboarding.OnBoardingActivity
import app.scheduling.DocumentRefFactory
import app.result.dataOrNull
import navigation.openScreen
import app.result.Result

internal fun analyticsSession(task: Result<AppConfig>, activity: OnBoardingActivity) {
    val config = task.dataOrNull()
    val analyticsService = activity.analyticsService

    if (config != null && DocumentRefFactory.create(config) == null) {
        openScreen(activity, true, analyticsService, false)
    }
}

package splash

import android.content.Intent
import app.onboarding.OnboardingStep
import com.zalvovik.testapp.ui.MainActivity
import com.zalvovik.testapp.ui.onboarding.OnBoardingActivity
import com.zalvovik.testapp.ui.splash.SplashActivity
import com.zalvovik.testapp.util.AppDeepLinkHandler

/**
 * Opens onboarding with the given steps, or the main screen when there are none, passing on a deep
 * link from the launch intent; the splash screen then finishes so back does not return to it.
 */
fun openNextScreen(activity: SplashActivity, steps: Set<OnboardingStep>) {
    // A reminder opens the app with its type (SwitchFunction kind 18): logged as notification_opened.
    activity.intent.getStringExtra("notification_type")?.takeIf { it.isNotEmpty() }?.let { activity.analyticsService.logNotificationOpened(it) }
    val intent = if (steps.isNotEmpty()) {
        Intent(activity, OnBoardingActivity::class.java)
            .putExtra("extra_on_boarding_pages", HashSet(steps))
    } else {
        Intent(activity, MainActivity::class.java)
    }
    AppDeepLinkHandler.parseAppDeepLink(intent, activity.intent.data, activity.resources)
    activity.startActivity(intent)
    activity.finish()
}

package navigation

import android.app.Activity
import android.content.Intent
import app.analytics.AnalyticsTracker
import com.zalvovik.testapp.ui.MainActivity

/**
 * Leaves onboarding for the main screen, finishing [activity] when [finish] is set; onboarding's
 * config listener calls it when the config offers no class to choose.
 */
fun openScreen(activity: Activity, finish: Boolean, analyticsService: AnalyticsTracker, fromDeepLink: Boolean) {
    activity.startActivity(Intent(activity, MainActivity::class.java))
    if (finish) activity.finish()
}

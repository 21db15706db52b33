package intents

import android.app.Activity
import app.analytics.AnalyticsTracker
import app.logging.Logger

object IntentExtras {
    // Like getExtraClientCallId on the main screen: the launch extras are only traced here.
    fun attachAnalytics(activity: Activity, viewModel: Any, analytics: AnalyticsTracker) {
        Logger.debug()
    }
}

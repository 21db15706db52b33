package app.main.tasks

import app.analytics.AnalyticsTracker
import app.logging.Logger

/**
 * Marks in the log that the main screen's view model and analytics are both ready.
 */
fun getExtraClientCallId(viewModel: CombinedViewModel, analytics: AnalyticsTracker) {
    Logger.debug()
}

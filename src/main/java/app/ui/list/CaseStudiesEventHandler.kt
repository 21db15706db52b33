/*
 * Handles screen events through one untyped callback chosen by kind. Kind 0 sends an
 * AnalyticsEvent to the activity's tracker. Any other kind starts QuizActivity with the given
 * QuizParameters under the key extra_quiz.
 */
package app.ui.list

import android.content.Intent
import com.zalvovik.testapp.ui.casestudies.CaseStudiesActivity
import com.zalvovik.testapp.ui.quiz.QuizActivity
import com.zalvovik.testapp.ui.quiz.quiz.QuizParameters
import app.analytics.AnalyticsEvent
import app.logging.Logger

class CaseStudiesEventHandler(
    private val activity: CaseStudiesActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(params: Any?) {
        when (kind) {
            0 ->
                activity
                    .analyticsTracker
                    .logEvent(
                        params as AnalyticsEvent,
                    )
            else -> {
                val parameters = params as QuizParameters
                Logger.debug()
                // Only the activity launch is guarded. A failure to start it is logged and not
                // rethrown, so the caller sees no exception and the current screen stays.
                try {
                    activity
                        .startActivity(
                            Intent(
                                    activity,
                                    QuizActivity::class.java,
                                )
                                .putExtra(
                                    "extra_quiz",
                                    parameters,
                                ),
                        )
                } catch (e: Exception) {
                    Logger.error()
                }
            }
        }
    }
}

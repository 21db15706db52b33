/*
 * Turns a QuizActivity and a case number into a one-argument callback. Each case casts the
 * argument to the type it needs, so a wrong type throws ClassCastException. Case 0 logs an auth
 * result, case 1 shows the sales dialog, and other cases open the video player.
 */
package app.quiz.callbacks

import app.analytics.NavigationRoute
import auth.AuthResult
import com.zalvovik.testapp.ui.quiz.QuizActivity
import app.paywall.ErrorType
import app.shop.ShopUtils

// One activity-bound callback taking a single argument; caseIndex picks which one.
class QuizActivityCallback(
    private val activity: QuizActivity,
    private val caseIndex: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val activity = activity
        when (caseIndex) {
            0 -> activity.analyticsService.logAuthResult(value as AuthResult)
            1 -> ErrorType.showSalesDialog(
                NavigationRoute.CustomizeTest,
                value as String,
                activity,
                activity.saleViewModelProvider.get(),
                true
            )
            else -> {
                val videoUrl = value as String
                // The tag check keeps repeated taps from stacking a second player dialog; the busy
                // flag is set only when a dialog is actually opened.
                if (activity.supportFragmentManager.findFragmentByTag("video_player_dialog") == null) {
                    activity.getQuizViewModel().isBusyState.value = true
                    ShopUtils.showVideoPlayerDialog(
                        activity,
                        videoUrl,
                        true
                    )
                }
            }
        }
    }
}

/*
 * Handles single-argument events for a CourseActivity, and kind chooses which one. Kind 0 passes
 * an AuthResult to the analytics service. Kind 1 opens a video player dialog for a URL. Any other
 * kind starts QuizActivity with the given quiz parameters. Every branch returns Unit.
 */
package app.course2

import android.content.Intent
import auth.AuthResult
import app.log.LogHolder
import app.shop.ShopUtils
import com.zalvovik.testapp.ui.course.CourseActivity
import com.zalvovik.testapp.ui.quiz.QuizActivity
import com.zalvovik.testapp.ui.quiz.quiz.QuizParameters

class CourseEventHandler(private val activity: CourseActivity, private val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any {
        when (kind) {
            0 -> {
                val result = obj as AuthResult
                activity.analyticsService.logAuthResult(result = result)
            }
            1 -> {
                val url = obj as String
                activity.apply {
                    // Only one video player dialog at a time
                    if (getSupportFragmentManager().findFragmentByTag("video_player_dialog") == null) {
                        (if (url.length > 0) url else null)?.let {
                            ShopUtils.showVideoPlayerDialog(this, it)
                        }
                    }
                }
            }
            else -> {
                val parameters = obj as QuizParameters
                LogHolder.logger.debug()
                // A failure to start the quiz activity is caught and logged, so it does not
                // propagate to the caller.
                try {
                    val intent = Intent(activity, QuizActivity::class.java)
                    // The parameters travel as an Intent extra under "extra_quiz".
                    intent.putExtra("extra_quiz", parameters)
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    LogHolder.logger.error()
                }
            }
        }
        return Unit
    }
}

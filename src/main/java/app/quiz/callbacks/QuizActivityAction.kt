/*
 * Turns a QuizActivity and a case number into a no-argument function: case 0 reports that sales
 * loading is over, case 3 starts an in-app review coroutine, and any other case finishes the
 * activity.
 */
package app.quiz.callbacks

import androidx.lifecycle.lifecycleScope
import com.zalvovik.testapp.ui.quiz.QuizActivity
import kotlinx.coroutines.launch

// One activity-bound action; caseIndex picks which one this instance performs.
class QuizActivityAction(
    private val activity: QuizActivity,
    private val caseIndex: Int
) : () -> Any {

    override fun invoke(): Any {
        val activity = activity
        return when (caseIndex) {
            0 -> !activity.saleViewModelProvider.get().isLoading.value
            1, 2 -> activity.finishAfterTransition()
            3 -> {
                activity.lifecycleScope.launch(block = InAppReviewCoroutine(activity, null))
                // The branch returns Unit so that callers get Unit, not the launched Job.
                Unit
            }
            else -> activity.finishAfterTransition()
        }
    }
}

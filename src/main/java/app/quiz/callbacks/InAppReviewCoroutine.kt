package app.quiz.callbacks

import app.logging.Logger
import com.google.android.play.core.review.ReviewManagerFactory
import com.zalvovik.testapp.ui.quiz.QuizActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await

/**
 * Asks Play for a review flow and shows it over the activity; a failed request is only logged.
 * The second argument is the unused continuation slot of the callers.
 */
class InAppReviewCoroutine(
    private val activity: QuizActivity,
    continuation: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val manager = ReviewManagerFactory.create(activity)
        runCatching {
            val reviewInfo = manager.requestReviewFlow().await()
            manager.launchReviewFlow(activity, reviewInfo).await()
        }.onFailure {
            Logger.error("InAppReview", it)
        }
    }
}

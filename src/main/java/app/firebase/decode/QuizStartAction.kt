/*
 * Click handler that starts quiz generation for one recommended item. It ignores the click while
 * isLoading is set or when any id or list is empty. Otherwise it calls cancel on the manager,
 * marks itemId as loading and logs an analytics event. It then launches QuizGenerationCoroutine on
 * Dispatchers.Default and keeps the job on the manager.
 */
package app.firebase.decode

import app.analytics.AnalyticsEvent
import app.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class QuizStartAction(
    private val isLoading: Boolean,
    private val viewModel: QuizManager,
    private val itemId: String,
    private val featureId: String,
    private val dailyStatIds: List<Any?>,
    private val questionIds: List<Any?>,
    private val quizTitle: String,
    private val isYesterday: Boolean,
) : () -> Unit {
    override fun invoke() {
        if (isLoading) {
            return
        }

        val inner = viewModel
        val localItemId = itemId
        val localFeatureId = featureId
        val localDailyStatIds = dailyStatIds
        val localQuestionIds = questionIds
        val localQuizTitle = quizTitle

        if (localItemId.length == 0 || localFeatureId.length == 0 || localDailyStatIds.isEmpty() || localQuestionIds.isEmpty()) {
            Logger.debug(*arrayOf<Any?>())
            return
        }

        inner.cancel("")

        // Setting this before the launch lets the card see its own id as loading, which disables
        // its button.
        inner.quizLoadingIdState.value = localItemId

        // isYesterday true logs FailYesterdayQuizStart; false logs FailPreviousQuizStart.
        inner.client.logEvent(
            if (isYesterday) AnalyticsEvent.FailYesterdayQuizStart else AnalyticsEvent.FailPreviousQuizStart
        )
        val scope = inner.scope
        val job = scope.launch(Dispatchers.Default, block = QuizGenerationCoroutine(inner, localFeatureId, localQuizTitle, localQuestionIds, localDailyStatIds, null))
        inner.job = job
    }
}

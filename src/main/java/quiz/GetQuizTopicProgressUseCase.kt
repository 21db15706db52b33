/*
 * Turns a feature's saved quiz results into progress counts, served as a flow of Result for each
 * QuizFeatureInput through the keyed state holder. vFlow follows the feature, then the results
 * saved for it. Empty results end in Idle. Otherwise a mode-0 ProgressFetchLambda loads the
 * questions and hands them to TopicProgressLambda, which folds each answer through
 * accumulateProgress. accumulateProgress only mutates the seen-id set it is given, so callers keep
 * one set per progress bucket across calls.
 */
package quiz

import app.docs.GetFeatureFlowsUseCase
import app.sharing.withParams
import app.logging.Logger
import app.recaptcha.QuestionUseCaseProvider
import app.params.ParamsHolder
import app.result.Idle
import app.result.Result
import app.result.Success
import app.result.dataOrNull
import app.progress2.FixedScoreQuizResult
import flows.flowFor
import flows.quizResults
import app.quiz.progress.GetSignCategoriesUseCase
import app.quiz.progress.GetSubtopicsUseCase
import app.config.GetFeaturesUseCase
import app.flow2.ClientKeyedStateHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

@OptIn(ExperimentalCoroutinesApi::class)
class GetQuizTopicProgressUseCase(
    coroutineDispatcher: CoroutineDispatcher,
    val logger: Logger,
    val featureStore: GetFeatureFlowsUseCase,
    val topicStore: GetFeaturesUseCase,
    val resultsStore: GetSubtopicsUseCase,
    val signCategoriesStore: GetSignCategoriesUseCase,
    val featureDataSource: QuestionUseCaseProvider
) : ClientKeyedStateHolder<QuizFeatureInput, Result<QuizProgressOutput>>(coroutineDispatcher, logger, 1) {

    /**
     * Used as the log tag by TopicProgressLambda.
     */
    val tag = "GetQuizTopicProgressUseCase"

    /**
     * transformLatest cancels the running pipeline on each new feature emission. Progress
     * therefore always follows the latest feature and its saved quiz results: with none saved it
     * is Idle, else the pipeline starts in mode 0 with the results.
     */
    @Suppress("UNCHECKED_CAST")
    override fun vFlow(scope: ParamsHolder, parameters: QuizFeatureInput): Flow<Result<QuizProgressOutput>> =
        topicStore.features.forUser(parameters.featureId)
            .withParams(scope)
            .transformLatest { feature -> emitAll(flowOf(feature).withParams(scope)) }
            .transformLatest { feature ->
                emitAll(featureStore.quizResults.flowFor(parameters.featureId).flatMapLatest { it }.withParams(scope)
                    .transformLatest { results ->
                        val quizResults = results.dataOrNull() as Map<String, FixedScoreQuizResult>?
                        if (quizResults.isNullOrEmpty()) {
                            // Null or empty data inside a Success becomes Idle, while Loading and
                            // Failure pass through, cast to the output type.
                            emit(if (results is Success<*>) Idle else results as Result<QuizProgressOutput>)
                        } else {
                            // The feature is still a Result here, so a non-Success feature is
                            // forwarded by ProgressFetchLambda.
                            ProgressFetchLambda(this@GetQuizTopicProgressUseCase, scope, parameters, quizResults, 0)
                                .invoke(this, feature)
                        }
                    })
            }

    companion object {

        /**
         * Folds one answer into a running progress and returns a new QuizTopicProgress, where a
         * null progress starts every count at zero. The attempted count grows by one on every
         * call. The unique counts change only when questionId first enters seenQuestionIds, and
         * the capped counts stop once 100 answers are counted.
         */
        @JvmStatic
        fun accumulateProgress(
            questionId: String,
            isCorrect: Boolean,
            progress: QuizTopicProgress?,
            seenQuestionIds: MutableSet<String>
        ): QuizTopicProgress {
            var uniqueCorrectCount = progress?.uniqueCorrectLastCount ?: 0
            // A repeat answer to a seen question leaves the unique correct count unchanged.
            // TopicProgressLambda walks each result's answers from the highest order down, so the
            // first answer visited decides.
            if (!seenQuestionIds.contains(questionId)) {
                seenQuestionIds.add(questionId)
                if (isCorrect) {
                    uniqueCorrectCount++
                }
            }
            // Only the first 100 answers count towards the capped totals.
            val withinCap = (progress?.numberOfLastQuestionsCounted ?: 0) < 100
            val answeredCount = (progress?.totalQuestionsAttempted ?: 0) + 1
            val cappedAnsweredCount = progress?.numberOfLastQuestionsCounted ?: 0
            // Example: with 100 already counted and 70 of them correct, another correct answer
            // raises the attempted total by one but leaves the capped counts at 100 and 70.
            val nextCappedAnsweredCount = if (withinCap) cappedAnsweredCount + 1 else cappedAnsweredCount
            val cappedCorrectCount = progress?.totalCorrectLastQuestions ?: 0
            val nextCappedCorrectCount = if (isCorrect && withinCap) cappedCorrectCount + 1 else cappedCorrectCount
            // This is read after the add above, so the size already includes the current question.
            val uniqueAnsweredCount = seenQuestionIds.size
            return QuizTopicProgress(
                answeredCount,
                nextCappedAnsweredCount,
                nextCappedCorrectCount,
                uniqueAnsweredCount,
                uniqueCorrectCount
            )
        }
    }
}

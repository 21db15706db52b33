/*
 * Second stage of the progress pipeline: it turns a feature result into its question map, then
 * into progress results, emitting them into the collector it is given. The two modes form a chain:
 * the mode-0 instance builds a mode-1 instance that shares its scope, parameters and saved
 * results. Non-Success inputs are forwarded unchanged in either mode.
 */
package quiz

import app.config4.Feature
import app.content.Question
import app.flow.asResultFlow
import app.sharing.withParams
import app.progress2.FixedScoreQuizResult
import app.params.ParamsHolder
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

/**
 * Mode 0 takes the feature and switches to its question collection,
 * any other mode takes the questions and combines them with the subtopics.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ProgressFetchLambda(
    private val useCase: GetQuizTopicProgressUseCase,
    private val scope: ParamsHolder,
    private val parameters: QuizFeatureInput,
    private val topicResults: Map<String, FixedScoreQuizResult>,
    private val mode: Int
) {

    /**
     * Suspends while the emitAll calls collect their inner flows, until the caller's
     * transformLatest cancels it on a newer upstream value.
     */
    suspend fun invoke(collector: FlowCollector<Result<QuizProgressOutput>>, result: Result<*>) {
        when (result) {
            is Success<*> -> if (mode == 0) {
                val feature = result.value as Feature
                val featureDataSource = useCase.featureDataSource
                val questionCollection =
                    featureDataSource.getQuestionCollection(feature.quizConfig?.questionsCollection ?: "")
                val fetchQuestions = ProgressFetchLambda(useCase, scope, parameters, topicResults, 1)
                // transformLatest drops the progress built for an older question map as soon as
                // the collection emits a new one.
                collector.emitAll(
                    questionCollection.questionsFlow.withParams(scope)
                        .transformLatest { questions -> fetchQuestions.invoke(this, questions) }
                )
            } else {
                // The question map is looked up by the question id taken from each saved answer.
                @Suppress("UNCHECKED_CAST")
                val questions = result.value as Map<String, Question>
                // Subtopics are only loaded when subtopic, topic or sign progress is requested.
                val subtopicsSource = useCase.resultsStore.stateFlow
                    .takeIf { parameters.subtopic != null || parameters.topic != null || parameters.sign != null }
                // When none of them is configured, the subtopics flow emits only an empty map.
                val subtopicsFlow = subtopicsSource ?: flowOf(Success(emptyMap<String, Any?>()))
                val signCategories = useCase.signCategoriesStore.state
                val signsFlow = flowOf(Success(emptyMap<String, Any?>()))
                val subtopicsResults = subtopicsFlow.withParams(scope).asResultFlow()
                val signsResults = signsFlow.withParams(scope).asResultFlow()
                val buildProgress = TopicProgressLambda(useCase, parameters, topicResults, questions)
                // combine waits for a first value from both flows, then rebuilds progress whenever
                // either one emits again.
                collector.emitAll(
                    combine(subtopicsResults, signsResults) { subtopics, signs -> buildProgress(subtopics, signs) }
                )
            }
            is Failure -> collector.emit(Failure(result.error))
            Loading -> collector.emit(Loading)
            Idle -> collector.emit(Idle)
        }
    }
}

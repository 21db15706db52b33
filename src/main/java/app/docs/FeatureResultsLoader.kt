/*
 * Picks a repository query for a feature's results from its content kind and collection type, then
 * forwards that flow's values to the caller's collector. The uid, classId, dispatcher,
 * featurePathId and collectionType are passed straight to the query. Each matched query is wrapped
 * in FlowDispatcherJ with its own integer argument. Any combination that no branch matches emits
 * one Failure holding an AuthException with NOT_HANDLED, rather than throwing.
 */
package app.docs

import app.config4.ContentKind
import app.config4.Feature
import app.progress2.CollectionType
import app.data.stats.fetchMisaToResults
import app.result.AuthException
import app.result.AuthErrorCode
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success
import app.result.dataOrNull
import com.zalvovik.testapp.ui.quiz.quiz.QuizFeatureClientSetup
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import quiz.GenerateQuizInput
import app.result.Failure

/**
 * Emits the feature results of the given (uid, classId) pair, read according to the content kind
 * and the result collection of the feature.
 */
class FeatureResultsLoader(
    private val quiz: ContentKind,
    private val repository: GetFeatureFlowsUseCase,
    private val dispatcher: CoroutineDispatcher,
    private val featurePathId: String,
    private val collectionType: CollectionType,
) : suspend (FlowCollector<Any?>, Pair<String, String>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, ids: Pair<String, String>) {
        // The pair is read as uid first and classId second.
        val (uid, classId) = ids
        val results = repository.repository
        // Branches are tried in order and the first match wins. Quiz content ignores
        // collectionType and always takes the fixed-score query.
        val flow: Flow<Any?> = when {
            quiz == ContentKind.Quiz ->
                FlowDispatcherJ(results.fetchFixedScoreQuizResults(dispatcher, uid, classId, featurePathId, collectionType), 0)
            // For Course content, Subtopic and Topic use the simple query and Quiz uses the
            // fixed-score one. For example, Course with Topic gives the simple query wrapped with
            // argument 2.
            quiz == ContentKind.Course && collectionType == CollectionType.Subtopic ->
                FlowDispatcherJ(results.fetchSimpleQuizResults(dispatcher, uid, classId, featurePathId, collectionType), 1)
            quiz == ContentKind.Course && collectionType == CollectionType.Topic ->
                FlowDispatcherJ(results.fetchSimpleQuizResults(dispatcher, uid, classId, featurePathId, collectionType), 2)
            quiz == ContentKind.Course && collectionType == CollectionType.Quiz ->
                FlowDispatcherJ(results.fetchFixedScoreQuizResults(dispatcher, uid, classId, featurePathId, collectionType), 3)
            quiz == ContentKind.CaseStudies && collectionType == CollectionType.CaseStudyTopics ->
                FlowDispatcherJ(results.fetchSimpleQuizResults(dispatcher, uid, classId, featurePathId, collectionType), 4)
            // JalleRo content is handled only for HazardPerceptionTests collections.
            quiz == ContentKind.JalleRo && collectionType == CollectionType.HazardPerceptionTests ->
                FlowDispatcherJ(
                    results.fetchMisaToResults(dispatcher, uid, classId, featurePathId, collectionType),
                    5
                )
            else -> flowOf(
                Failure(
                    AuthException(
                        "Unhandled feature results for base id: $featurePathId, type: $quiz & collection: $collectionType",
                        AuthErrorCode.NOT_HANDLED
                    )
                )
            )
        }
        // This call returns only once the chosen flow completes.
        collector.emitAll(flow)
    }

}

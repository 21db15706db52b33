/*
 * Builds a course's content flow for a feature id by chaining feature, topics, subtopics and
 * questions with flatMapSuccess, so each stage starts only after the previous one succeeds. Every
 * question emission is combined into a CourseContent. The class plugs into ParamStateHolder
 * through buildParamFlow.
 */
package app.course

import app.config.GetClientConfigUseCase
import app.config.GetFeaturesUseCase
import app.config3.FirestoreSource
import app.config4.ClientQueryParams
import app.config4.Feature
import app.result.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import app.logging.Logger
import app.flow2.ParamStateHolder
import app.params.ParamsHolder
import app.quiz.progress.GetSubtopicsUseCase
import app.quiz.progress.GetTopicsUseCase
import app.sharing.withParams

class GetCourseContentUseCase(
    @param:IoDispatcherRef coroutineDispatcher: CoroutineDispatcher,
    val logger: Logger,
    clientConfigUseCase: GetClientConfigUseCase,
    private val dataSource: GetFeaturesUseCase,
    private val courseRepository: GetTopicsUseCase,
    private val progressRepository: GetSubtopicsUseCase,
    private val settings: FirestoreSource,
) : ParamStateHolder(coroutineDispatcher, logger, clientConfigUseCase
) {
    /**
     * The parameters must be the feature id string; any other type fails the cast.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun buildParamFlow(
        clientConfig: ParamsHolder,
        queryParams: ClientQueryParams,
        parameters: Any?
    ): Flow<Result<CourseContent>> {
        return dataSource.features.forUser(parameters as String).withParams(clientConfig).flatMapSuccess { feature ->
            courseRepository.topicsOf(feature).flatMapSuccess { topics ->
            progressRepository.subtopicsById().flatMapSuccess { subtopicsById ->
            val combiner = CourseContentCombiner(this, feature, topics, parameters, subtopicsById, queryParams)
            // The question source gets the same fallback resolver as the combiner, so both read
            // the same bucket ids.
            settings.questions(queryParams, topics, subtopicsById) { resolveId(it, feature) }.map { combiner.combine(it) }
            }
            }
        }
    }

    /** One course feature's content as it loads, for a reader outside the screens' shared flows. */
    @Suppress("UNCHECKED_CAST")
    fun courseContentFlow(featureId: String) =
        collectParams(ParamsHolder(MutableStateFlow(0).subscriptionCount, SharingStarted.Eagerly), featureId) as Flow<Result<CourseContent>>

    // Falls back to the feature's master collection when no collection id is set
    fun resolveId(id: String, params: Feature): String {
        // For example, an empty id with a master collection "q" gives "q"; if the course config is
        // null, the result stays empty.
        return id.ifEmpty {
            params.courseConfig?.questionsCollection ?: ""
        }
    }
}

/*
 * Serves the question list for the feature id in queryState, narrowed in stages. quizFlow caches a
 * state of the feature's generated questions; selectedQuestions applies the subtopic selection,
 * categoryQuestions the sign categories, and filteredQuestions the All, Incorrect or Unattempted
 * filter. buildFlow then maps the result through QuizQuestionsTransform. The public
 * MutableStateFlows are the inputs, and each change re-runs the later stages through
 * flatMapLatest. Per-feature flows stay cached until buildFlow sees a different classId or free
 * flag; it then clears the caches so questions are regenerated.
 */
package quiz

import app.config.GetClientConfigUseCase
import app.config.GetFeaturesUseCase
import app.docs.GetFeatureFlowsUseCase
import app.config4.ClientQueryParams
import app.config4.Feature
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import app.logging.Logger
import app.quiz.progress.GetQuestionsUseCase
import app.quiz.progress.GetSignCategoriesUseCase
import app.quiz.progress.GetSubtopicsUseCase
import app.recaptcha.QuestionUseCaseProvider
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success
import app.params.ParamsHolder
import app.sharing.launchIn
import app.sharing.withParams
import app.flow2.KeyedStateHolder
import app.content.Question
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.map
import app.progress2.FixedScoreQuizResult
import flows.flowFor
import flows.quizResults
import app.quiz.progress.requests

@OptIn(ExperimentalCoroutinesApi::class)
class GetQuizQuestionsUseCase(
    private val scope: CoroutineScope,
    coroutineDispatcher: CoroutineDispatcher,
    val logger: Logger,
    getClientConfigUseCase: GetClientConfigUseCase,
    private val featureCache: GetFeaturesUseCase,
    private val questionRepository: GetFeatureFlowsUseCase,
    private val featureRepository: QuestionUseCaseProvider,
    val statsRepository: GetSubtopicsUseCase,
    val resultRepository: GetSignCategoriesUseCase,
) : KeyedStateHolder(
    coroutineDispatcher,
    logger,
    getClientConfigUseCase
) {

    /**
     * The start policy that each quizFlow hands to its ParamsHolder.
     */
    private val replayBuffer: SharingStarted = SharingStarted.WhileSubscribed()

    val tag = "GetQuizQuestionsUseCase"

    /**
     * States built by quizFlow, keyed by feature id; a repeat call for the same id returns the
     * cached state instead of launching another collection.
     */
    private val flowsByFeatureId =
        LinkedHashMap<String, StateFlow<Result<List<Question>>>>()
    private val questionCache = LinkedHashMap<String, Flow<*>>()
    /**
     * Quiz results flows from quizResults, keyed by feature id.
     */
    private val statsCache = LinkedHashMap<String, Flow<*>>()

    /**
     * The classId and free flag last seen by buildFlow, which sets them before returning its flow;
     * quizFlow passes them to generateQuiz on each emission.
     */
    private val classIdState = MutableStateFlow("")
    private val freeState = MutableStateFlow(true)
    /**
     * The feature id to serve; each new value switches buildFlow over to that feature's flows.
     */
    val queryState = MutableStateFlow("")
    /**
     * Read by filteredQuestions; All never looks up quiz results.
     */
    val filterState = MutableStateFlow(QuizFilter.All)
    /**
     * An empty set keeps every question in selectedQuestions.
     */
    val selectedSubtopicIds = MutableStateFlow(emptySet<String>())
    private val topicState = MutableStateFlow(emptyMap<String, Any>())
    /**
     * An empty set keeps every question in categoryQuestions; any other value restarts the sign
     * lookup.
     */
    val selectedCategoryIds = MutableStateFlow(emptySet<String>())

    override fun buildFlow(
        queryParams: ClientQueryParams,
        parameters: Any?,
    ): Flow<Result<*>> {
        val classId = queryParams.classId
        val classIdChanged = classIdState.value != classId
        // parameters must be GetQuizQuestionsParameters; any other type throws when buildFlow
        // runs.
        val free = (parameters as GetQuizQuestionsParameters).free
        val freeChanged = freeState.value != free
        logger.log(
            "classIdChanged: $classIdChanged | freeChanged: $freeChanged | classId: $classId | free: $free",
            tag
        )

        // The cached flows were generated for the old pair, so all caches are dropped; switching
        // free from true to false makes the next quizFlow call build a new state.
        if (classIdChanged || freeChanged) {
            logger.log("Clearing flow cache", tag)
            flowsByFeatureId.clear()
            questionCache.clear()
            statsCache.clear()
        }

        classIdState.value = classId
        freeState.value = free

        // Only successful feature lookups pass, so Loading and Failure for the feature are dropped
        // and the output waits until the feature is known.
        return queryState
            .flatMapLatest { featureId -> featureCache.features.forUser(featureId).filterIsInstance<Success<Feature>>() }
            .flatMapLatest { feature -> filteredQuestions(feature.value).map(QuizQuestionsTransform(this, feature.value)) }
    }

    /**
     * The selected questions narrowed by the chosen filter over the feature's stored quiz results:
     * Incorrect keeps the keys QuizUnansweredKeysFlow gives (QuizResultMerger variant 0),
     * Unattempted drops the keys QuizFeatureIdsLambda gives (any other variant).
     */
    private fun filteredQuestions(feature: Feature): Flow<Result<List<Question>>> =
        filterState.flatMapLatest { filter ->
            if (filter == QuizFilter.All) categoryQuestions(feature)
            else combine(categoryQuestions(feature), quizResults(feature)) { questions, results ->
                QuizResultMerger(
                    if (filter == QuizFilter.Incorrect) 0 else 1,
                    if (questions is Success) Success(questions.value.associateBy { it.id }) else questions,
                    if (filter == QuizFilter.Incorrect) QuizUnansweredKeysFlow()(results)
                    else QuizFeatureIdsLambda()(results as Result<Map<String, FixedScoreQuizResult>>),
                    this,
                    feature
                )() as Result<Map<String, Question>>
            }.map(FlattenQuestionsLambda())
        }

    /**
     * The selected questions narrowed to the selected sign categories: FilterByCategoriesFlow gives
     * their sign references, FilterBySignsFlow the questions the collection's sign index lists for
     * them; no selection keeps them all.
     */
    private fun categoryQuestions(feature: Feature): Flow<Result<List<Question>>> =
        combine(selectedQuestions(feature), selectedCategoryIds, ::Pair).flatMapLatest { (result, categoryIds) ->
            if (categoryIds.isEmpty() || result !is Success) flowOf(result)
            else combine(resultRepository.requests.map(FilterByCategoriesFlow(this, categoryIds)::invoke), feature(feature).questionIndexState, ::Pair)
                .transformLatest { (signs, index) ->
                    if (signs is Success && index is Success) FilterBySignsFlow(this@GetQuizQuestionsUseCase, signs.value, index.value as Map<String, MutableSet<String>>, result.value.associateBy { it.id })(this)
                    else emit(if (signs is Failure) Failure(signs.error) else if (index is Failure) Failure(index.error) else Loading)
                }
        }

    /** The feature's stored quiz results, one flow per feature id until the cache is cleared. */
    private fun quizResults(feature: Feature): Flow<Result<*>> =
        statsCache.getOrPut(feature.id) { questionRepository.quizResults.flowFor(feature.id).flatMapLatest { it } } as Flow<Result<*>>

    /**
     * The feature's questions, narrowed to the selected subtopics through the collection's subtopic
     * index; no selection keeps them all.
     */
    private fun selectedQuestions(feature: Feature): Flow<Result<List<Question>>> =
        combine(quizFlow(feature), selectedSubtopicIds, ::Pair).flatMapLatest { (result, subtopicIds) ->
            if (subtopicIds.isEmpty() || result !is Success) flowOf(result)
            else feature(feature).topicIndexState.transformLatest(FilterSubtopicQuestionsLambda(this, subtopicIds, result.value.associateBy { it.id }))
        }

    fun quizFlow(feature: Feature): Flow<Result<List<Question>>> {
        val featureId = feature.id
        val existingFlow = flowsByFeatureId[featureId]

        // The cached state for this id is reused until buildFlow clears the caches.
        if (existingFlow != null) return existingFlow

        // Starts at Loading so subscribers have a value before the first result arrives.
        val questionsFlow = MutableStateFlow<Result<List<Question>>>(Loading)
        // Upstream is only collected while the state has subscribers.
        val collectScope = ParamsHolder(questionsFlow.subscriptionCount, replayBuffer)

        this.feature(feature).questionsFlow
            .withParams(collectScope)
            .mapLatest { result ->
                when (result) {
                    is Success<*> -> {
                        logger.log("${feature.id}: about to build feature questions", tag)
                        // The collection's question map goes to generateQuiz with the stored
                        // classId and free flag, and the values of the returned map become the
                        // list.
                        Success(
                            generateQuiz(
                                classIdState.value,
                                feature,
                                result.value as Map<String, Question>,
                                useFeatureFilter = freeState.value
                            ).values.toList()
                        )
                    }
                    is Failure -> Failure(result.error)
                    Loading -> Loading
                    Idle -> Idle
                }
            }
            .onStart { logger.log("${feature.id}: collecting feature questions", tag) }
            .onCompletion { cause -> if (cause != null) emit(Failure(cause)) }
            .launchIn(scope, questionsFlow)

        // Callers get a read-only view, while the mutable state stays with this method and the
        // launched collection.
        val newFlow = questionsFlow.asStateFlow()
        flowsByFeatureId[featureId] = newFlow
        return newFlow
    }

    /**
     * Looks up the question collection named by the feature; quizFlow reads its questionsFlow, and
     * the selection stages read its topicIndexState and questionIndexState.
     */
    fun feature(feature: Feature): GetQuestionsUseCase =
        featureRepository.getQuestionCollection(feature.questionsCollection)
}

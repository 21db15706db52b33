/*
 * Loads the question map from the repository on each client config and keeps two inverted indexes
 * of it, by sign reference and by subtopic reference, as state flows. questionsFlow is cold, so
 * each index runs its own copy of the config and repository chain.
 */
package app.quiz.progress

import app.config.GetClientConfigUseCase
import app.content.Question
import app.logging.Logger
import app.result.Failure
import app.result.Result
import app.result.Loading
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import app.params.ParamsHolder
import app.sharing.launchIn
import app.sharing.withParams

class GetQuestionsUseCase(
    val logger: Logger,
    val stateFlowScope: CoroutineScope,
    ioDispatcher: CoroutineDispatcher,
    getClientConfigUseCase: GetClientConfigUseCase,
    val cacheKey: String,
    val repository: HazardPerceptionRepository,
) {
    val sharingStarted: SharingStarted = SharingStarted.WhileSubscribed(5000)

    init {
        GetQuestionsUseCase::class.simpleName
    }

    val pendingQuestions = mutableMapOf<String, Result<Map<String, Question>>>()

    /**
     * Loading comes first because onStart sits after catch. Null configs are skipped, a new config
     * cancels the previous repository flow, and an error becomes one Failure that ends this flow.
     */
    val questionsFlow: Flow<Result<Map<String, Question>>> =
        getClientConfigUseCase.configFlow
            .filterNotNull()
            .flatMapLatest { queryParams -> repository.getQuestionsFlow(queryParams) }
            .catch { error -> emit(Failure(error)) }
            .onStart { emit(Loading) }

    val tag: String = "GetQuestionsUseCase"

    /**
     * Assigned in the init block below as a read-only view of its mutable flow, which starts as
     * Loading.
     */
    val questionIndexState: StateFlow<Result<Map<String, Set<String>>>>

    val topicIndexState: StateFlow<Result<Map<String, Set<String>>>>

    /**
     * This block must stay below questionsFlow, since initializers run in declaration order and it
     * would otherwise read questionsFlow as null.
     */
    init {
        // Each index is only built while its state flow has subscribers.
        val questionIndexFlow = MutableStateFlow<Result<Map<String, Set<String>>>>(Loading)
        questionsFlow
            .withParams(ParamsHolder(questionIndexFlow.subscriptionCount, SharingStarted.WhileSubscribed()))
            .mapLatest(QuestionIndexTransform())
            .flowOn(ioDispatcher)
            .catch { error -> emit(Failure(error)) }
            .launchIn(stateFlowScope, questionIndexFlow)
        questionIndexState = questionIndexFlow.asStateFlow()

        val topicIndexFlow = MutableStateFlow<Result<Map<String, Set<String>>>>(Loading)
        questionsFlow
            .withParams(ParamsHolder(topicIndexFlow.subscriptionCount, SharingStarted.WhileSubscribed()))
            .mapLatest(TopicIndexTransform())
            .flowOn(ioDispatcher)
            .catch { error -> emit(Failure(error)) }
            .launchIn(stateFlowScope, topicIndexFlow)
        topicIndexState = topicIndexFlow.asStateFlow()
    }
}

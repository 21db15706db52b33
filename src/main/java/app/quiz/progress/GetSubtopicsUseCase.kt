/*
 * Builds an index from class id to the ids of the subtopics that list it, published as a StateFlow
 * that starts at Loading. The init block sends the requests flow through a ParamsHolder bound to
 * the state's subscriber count. It rebuilds the index with buildSubtopicIndex on the default
 * dispatcher for every result. buildFlowFor supplies the Firestore data: the subtopics collection
 * for the class, merged with the locale's translations when a locale id is set.
 */
package app.quiz.progress

import app.config.GetClientConfigUseCase
import app.config4.ClientQueryParams
import app.content.Subtopic
import app.data.mergeSubtopics
import app.data.toSubtopicTranslations
import app.data.toSubtopics
import app.firestore.forClass
import app.firestore.observe
import app.flow2.BaseStateViewModel
import app.sharing.withParams
import app.logging.Logger
import app.sharing.launchIn
import app.params.ParamsHolder
import app.config3.FirestoreSource
import app.result.Failure
import app.result.Loading
import app.result.Result
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest

class GetSubtopicsUseCase(
    loggerRef: Logger,
    coroutineScope: CoroutineScope,
    defaultDispatcher: CoroutineDispatcher,
    getClientConfigUseCase: GetClientConfigUseCase,
    private val database: FirestoreSource,
) : BaseStateViewModel(
    errorHandler = loggerRef,
    stateFlowScope = coroutineScope,
    getClientConfigUseCase = getClientConfigUseCase
) {
    override val label: String = "GetSubtopicsUseCase"

    val state: StateFlow<Result<Map<String, Set<String>>>>

    init {
        // Keeps the latest subtopic index in state, sharing the queries only while it has subscribers.
        val started = SharingStarted.WhileSubscribed()
        val mutableState = MutableStateFlow<Result<Map<String, Set<String>>>>(Loading)
        val cache = ParamsHolder(mutableState.subscriptionCount, started)
        // A newer result cancels an index build still in progress. Exceptions from above catch
        // become a single Failure, and the pipeline then completes, leaving state at that value.
        requests.withParams(cache)
            .mapLatest { result -> result.buildSubtopicIndex() }
            .flowOn(defaultDispatcher)
            .catch { error -> emit(Failure(error)) }
            .launchIn(coroutineScope, mutableState)
        state = mutableState.asStateFlow()
    }

    override fun buildFlowFor(
        cache: ParamsHolder,
        queryParams: ClientQueryParams
    ): Flow<Result<Map<String, Subtopic>>> {
        // The cast throws ClassCastException when the source's firestore is not a
        // FirebaseFirestore, before any query is set up.
        val subtopicsCollection = (database.firestore as FirebaseFirestore).collection("subtopics")
        val collectionId = subtopicsCollection.id
        // Includes the class id, e.g. "getSubtopicsFlow[classId: c1]", and is reused as the prefix
        // of the translations key.
        val collectionKey = "getSubtopicsFlow[classId: ${queryParams.classId}]"
        val baseFlow = subtopicsCollection
            .forClass(queryParams.classId)
            .observe(collectionKey)
            .withParams(cache)
        // This cast also throws if the source's logger is not a Logger.
        val sourceLogger = database.auth as Logger
        // Without a locale, only the base collection is converted and no translation query is
        // opened.
        if (queryParams.localeId.isEmpty()) {
            return baseFlow.mapLatest { snapshot -> snapshot.toSubtopics(sourceLogger, collectionKey) }
        }

        val translationsCollectionKey =
            "$collectionKey[locale: ${queryParams.localeId}]"

        // For locale "es" this is "locales/es/subtopics" for the same class; documents lacking a
        // translated field drop out because of the orderBy.
        val translationCollection =
            subtopicsCollection.firestore
                .collection("locales/${queryParams.localeId}/$collectionId")
                .forClass(queryParams.classId)
                .orderBy("translated")
        val translationsFlow = translationCollection
            .observe(translationsCollectionKey)
            .withParams(cache)
            .mapLatest { snapshot ->
                snapshot.toSubtopicTranslations(sourceLogger, translationsCollectionKey)
            }

        // Emits once both flows have a value and again whenever either one changes.
        return baseFlow
            .combine(translationsFlow) { snapshot, translations ->
                mergeSubtopics(snapshot, translations, sourceLogger, collectionKey)
            }
    }
}

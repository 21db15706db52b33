/*
 * Publishes sign categories for a class and locale as a read-only StateFlow that starts at
 * Loading. The init block sends the requests flow through a ParamsHolder bound to the state's
 * subscriber count, converts each result with toCategoryState on the default dispatcher and writes
 * it into the state. buildFlowFor supplies the Firestore side: it observes the categories
 * collection for the class and, when a locale id is set, combines it with that locale's
 * translation collection and merges the two.
 */
package app.quiz.progress

import app.config.GetClientConfigUseCase
import app.config4.ClientQueryParams
import app.config3.FirestoreSource
import app.content.SignCategory
import app.data.mergeSignCategories
import app.data.toSignCategories
import app.data.toSignCategoryTranslations
import app.firestore.forClass
import app.firestore.observe
import app.flow2.BaseStateViewModel
import app.sharing.withParams
import app.logging.Logger
import app.sharing.launchIn
import app.params.ParamsHolder
import app.result.Failure
import app.result.Loading
import app.result.Result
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

class GetSignCategoriesUseCase(
    loggerRef: Logger,
    coroutineScope: CoroutineScope,
    defaultDispatcher: CoroutineDispatcher,
    getClientConfigUseCase: GetClientConfigUseCase,
    private val dataSource: FirestoreSource,
) : BaseStateViewModel(
    errorHandler = loggerRef,
    stateFlowScope = coroutineScope,
    getClientConfigUseCase = getClientConfigUseCase
) {
    override val label: String = "GetSignCategoriesUseCase"

    val state: StateFlow<Result<List<SignCategory>>>

    init {
        // Keeps the latest result in state, sharing the queries only while it has subscribers.
        val started = SharingStarted.WhileSubscribed()
        val mutableState = MutableStateFlow<Result<List<SignCategory>>>(Loading)
        val cache = ParamsHolder(mutableState.subscriptionCount, started)
        // mapLatest drops an unfinished conversion when a newer result arrives, and flowOn moves
        // everything above it onto the default dispatcher. Because catch sits after flowOn it only
        // sees upstream exceptions; it emits one Failure, and then this pipeline completes, so
        // state keeps that value.
        requests.withParams(cache)
            .mapLatest { result -> result.toCategoryState(loggerRef, label) }
            .flowOn(defaultDispatcher)
            .catch { error -> emit(Failure(error)) }
            .launchIn(coroutineScope, mutableState)
        state = mutableState.asStateFlow()
    }

    override fun buildFlowFor(
        key: ParamsHolder,
        queryParams: ClientQueryParams
    ): Flow<Result<Map<String, SignCategory>>> {
        val categoriesCollection = dataSource.firestore.collection("categories")
        val collectionId = categoriesCollection.id
        // For classId "c1" this is "getSignCategoriesFlow[classId: c1]"; it names the observed
        // query and also prefixes the translations key.
        val collectionKey = "getSignCategoriesFlow[classId: ${queryParams.classId}]"
        val baseFlow = categoriesCollection
            .forClass(queryParams.classId)
            .observe(collectionKey)
            .withParams(key)

        // With no locale, only the base collection is observed and no translation query is opened.
        if (queryParams.localeId.isEmpty()) {
            return baseFlow.mapLatest { snapshot -> snapshot.toSignCategories(dataSource.auth, collectionKey) }
        }

        val translationsCollectionKey =
            "$collectionKey[locale: ${queryParams.localeId}]"

        // The path comes from the collection id, so locale "fr" reads "locales/fr/categories" for
        // the same class. Firestore's orderBy leaves out documents that lack a translated field.
        val translationCollection =
            categoriesCollection.firestore
                .collection("locales/${queryParams.localeId}/$collectionId")
                .forClass(queryParams.classId)
                .orderBy("translated")
        val translationsFlow = translationCollection
            .observe(translationsCollectionKey)
            .withParams(key)
            .mapLatest { snapshot ->
                snapshot.toSignCategoryTranslations(dataSource.auth, translationsCollectionKey)
            }

        // combine emits nothing until both flows have emitted once, then re-merges with the latest
        // value of each whenever either changes.
        return baseFlow
            .combine(translationsFlow) { snapshot, translations ->
                mergeSignCategories(snapshot, translations, dataSource.auth, collectionKey)
            }
    }
}

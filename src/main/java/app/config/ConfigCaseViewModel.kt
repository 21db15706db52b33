package app.config

import app.base.BaseComponent
import app.config3.AppConfigFlowTransform
import app.data.FirestoreRepository
import app.logging.Logger
import app.params.ParamsHolder
import app.result.Failure
import app.scheduling.DocumentRefFactory
import app.sharing.withParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/**
 * The config view models' catch: logs a failure under the owner's label and emits it as a
 * Failure ([kind] says which flow).
 */
class ConfigCaseViewModel(
    private val logger: Logger?,
    private val owner: BaseComponent,
    private val continuation: Any?,
    private val kind: Int,
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {

    // With no logger of its own, it logs through the owner's.
    constructor(owner: BaseComponent, continuation: Any?, kind: Int) : this(null, owner, continuation, kind)

    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        (logger ?: owner.logger).error(owner.label, error)
        collector.emit(Failure(error))
    }
}

/**
 * ConfigViewModel's step from a locale id to the app config in that locale, listened to while the
 * state has collectors.
 */
fun ConfigCaseViewModel(logger: Logger?, owner: ConfigViewModel, params: ParamsHolder): suspend (Any?) -> Flow<Any?> =
    { localeId ->
        val repository = owner.repository
        val document = repository.firestore.document("config/app")
        val decode = AppConfigFlowTransform(FirestoreRepository(repository.firestore, repository.auth))
        DocumentRefFactory.localizedDocumentFlow(document, "getAppConfigFlow", localeId as String)
            .withParams(params)
            .map { result -> decode.transform(result) }
    }

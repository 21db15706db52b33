package app.config

import app.config.ClientClassConfigFlow
import app.sharing.withParams
import app.config3.PreferenceStore
import app.config4.ClientQueryParams
import app.docs.FlowDispatcherP
import app.flow2.BaseStateViewModel
import app.logging.Logger
import app.params.ParamsHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted

class ClientDataQuery(
    logger: Logger,
    stateFlowScope: CoroutineScope,
    getClientConfigUseCase: GetClientConfigUseCase,
    val clientDataRepository: PreferenceStore,
) : BaseStateViewModel(
    errorHandler = logger,
    stateFlowScope = stateFlowScope,
    getClientConfigUseCase = getClientConfigUseCase,
    eventBus = SharingStarted.Eagerly
) {

    override fun buildFlowFor(ownerInfo: ParamsHolder, key: ClientQueryParams): Flow<Any?> {
        val a = clientDataRepository
        val keyField = key.classId
        // Get the store for the class and create a flow of elements
        val store = a.storesManager.getClassFlow(keyField)
        val queryFlow = store.data
        val flow1 = queryFlow.withParams(ownerInfo) // get the data for the class
        // ClientClassConfigFlow receives the repository and class id alongside the data flow.
        val flow2 = ClientClassConfigFlow(flow1, a, keyField, 1).withParams(ownerInfo)
        val ret =  FlowDispatcherP(flow2, 13)
        return ret
    }

    /**
     * Cache entries key on classId alone, so params differing only in locale share one flow.
     */
    override fun cacheKey(key: ClientQueryParams): String {
        return key.classId
    }

}

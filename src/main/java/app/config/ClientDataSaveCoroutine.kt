/*
 * Emits Loading and then Success, which wraps the result of calling setClientSessionData with the
 * class's store, the default key and true. If that call throws, Success is never emitted and the
 * exception reaches the collector.
 */
package app.config

import app.config3.PreferenceKeys
import app.config4.ClientQueryParams
import app.result.Loading
import app.result.Success
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.saveClientData(
    getDataFlow: ClientDataHolder,
    queryParams: ClientQueryParams,
) {
    emit(Loading)

    val clientDataRepository = getDataFlow.clientDataRepository
    emit(
        Success(
            clientDataRepository.setClientSessionData(
                clientDataRepository.storesManager.getStore(queryParams.classId),
                PreferenceKeys.defaultKey,
                true,
            )
        )
    )
}

/*
 * Keyed state holder: its flow comes from the client config plus a key, with no parameters. Each
 * distinct config value restarts ConfigTransform through transformLatest, which cancels the
 * previous run. paramFlow delegates to requestFlow, so the base's collectParams and collectRequest
 * wrap the same source and differ only in their logger and catcher.
 */
package app.flow2

import kotlinx.coroutines.CoroutineDispatcher
import app.config.ConfigTransform
import app.config.GetClientConfigUseCase
import app.config4.ClientQueryParams
import app.docs.FlowDispatcherP
import app.logging.Logger
import app.result.Result
import app.params.ParamsHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest

abstract class KeyedStateHolder(
    coroutineDispatcher: CoroutineDispatcher,
    errorHandler: Logger,
    val clientConfigUseCase: GetClientConfigUseCase
) : StateHolderBase(coroutineDispatcher, errorHandler, 0) {

    init {
        // The class name is resolved here but not kept.
        this::class.simpleName
    }

    override fun requestFlow(key: Any?): Flow<Result<*>> {
        val configFlow = clientConfigUseCase.configStateFlow.distinctUntilChanged()
        val combined = FlowDispatcherP(configFlow, 21).transformLatest(ConfigTransform(null, this, key, 15))
        return combined
    }

    // A keyed holder takes no params: its flow depends on the key alone.
    override fun paramFlow(params: ParamsHolder, key: Any?): Flow<Result<*>> = requestFlow(key)

    abstract fun buildFlow(queryParams: ClientQueryParams, key: Any?): Flow<*>
}

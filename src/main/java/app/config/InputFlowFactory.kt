/*
 * Keyed state holder whose flows write parameters into class stores. Kind picks the flow body:
 * parameters must be a ParameterInput for kind 0 or a FeatureInput for kind 1, and any other kind
 * ignores them.
 */
package app.config

import app.flow2.KeyedStateHolder
import app.logging.Logger
import app.config4.ClientQueryParams
import app.config3.PreferenceStore
import app.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

public class InputFlowFactory(
    coroutineDispatcher: kotlinx.coroutines.CoroutineDispatcher,
    logger: Logger,
    repo: GetClientConfigUseCase,
    val store: PreferenceStore,
    private val kind: Int
) : KeyedStateHolder(coroutineDispatcher, logger, repo) {

    override fun buildFlow(queryParams: ClientQueryParams, parameters: Any?): Flow<Result<*>> = when (kind) {
        0 -> flow(ProcessInputFlow(this, queryParams, parameters as ParameterInput))
        1 -> flow(FeatureFlowCoroutine(this, queryParams, parameters as FeatureInput))
        else -> flow(ClassParametersFlow(this, queryParams))
    }
}

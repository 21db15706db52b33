/*
 * Flow body that writes one feature parameter for a class: it emits Loading, checks the ids,
 * stores the value in the class store and emits Success with the store's result.
 */
package app.config

import app.config4.ClientQueryParams
import app.result.AuthErrorCode
import app.result.AuthException
import app.result.Loading
import app.result.Result
import app.result.Success
import kotlinx.coroutines.flow.FlowCollector

internal class FeatureFlowCoroutine(
    private val owner: InputFlowFactory,
    private val queryParams: ClientQueryParams,
    private val input: FeatureInput
) : suspend (FlowCollector<Result<*>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Result<*>>) {
        collector.emit(Loading)
        val store = owner.store
        val classId = queryParams.classId
        val featureId = input.featureId
        val parameter = input.parameter
        val key = parameter.first
        // The check runs after Loading is emitted, so collectors see Loading before the
        // AuthException ends the flow.
        if (classId.isEmpty() || featureId.isEmpty() || key.isEmpty()) {
            throw AuthException(
                "classId, featureId or key was empty; classId: $classId, featureId: $featureId, key: $key",
                AuthErrorCode.VALIDATION_ERROR
            )
        }
        // Feature parameters are stored under "featureId:key".
        val result = store.putValue(
            store.storesManager.getClassFlow(classId),
            "$featureId:$key", parameter.second, input.remove,
        )
        // Success wraps whatever putValue returned, and input.remove is passed through unchanged.
        collector.emit(Success(result))
    }
}

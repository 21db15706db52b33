package app.docs

import app.result.Result
import app.result.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The refresh that resets the statistics: each built feature of the user's feature flows, by
 * name, gives its flow that deletes the feature's results (entries that are not built give none).
 */
class FeatureDeletesSource(private val features: GetFeatureFlowsUseCase) : RefreshSource {
    override val updates: Flow<Result<Any?>> = (features.flowCollector as Flow<Result<Any?>>).map { state ->
        if (state !is Success) state
        else Success((state.value as Map<*, *>).mapValues { (_, entry) ->
            (Mapper.VALUE_MAPPER(entry) as? FlowSource<*>)?.let(Mapper.STATE_MAPPER)
        })
    }
}

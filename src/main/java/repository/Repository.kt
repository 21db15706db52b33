package repository

import kotlinx.coroutines.flow.Flow
import params.FlowParameters

/** Observes the data for a source value with the given parameters. */
interface Repository {
    fun observe(value: Any?, parameters: FlowParameters): Flow<Any?>
}

package app.billing3

import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

object FlowUtils {
    /**
     * The data of a flow of results: a Success gives its value, Idle [idle] and a Failure
     * [failure]; Loading gives nothing. [mask] names the defaulted arguments and is not read.
     */
    fun select(source: Flow<*>, idle: Any?, failure: Any?, mask: Int): Flow<Any?> = flow {
        source.collect { result ->
            when (result) {
                is Success<*> -> emit(result.value)
                is Failure -> emit(failure)
                Idle -> emit(idle)
                Loading -> Unit
                else -> emit(result)
            }
        }
    }
}

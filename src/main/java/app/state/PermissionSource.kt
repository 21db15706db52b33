package app.state

import app.config.InputFlowFactory
import app.config.ParameterInput
import app.config4.ClientClassConfig
import app.course2.ResultReadyPredicate
import app.result.Result
import app.result.dataOrNull
import com.zalvovik.testapp.data.RemoteConfigData
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.StateFlow

/**
 * What the notification permission prompt decides by (the class data and the remote config) and
 * the class store its savers keep the prompt times and the disabled flag in.
 */
class PermissionSource(val repository: Repository, val delegate: Store) {

    class Repository(
        val userData: StateFlow<Result<ClientClassConfig>>,
        val remoteConfig: StateFlow<RemoteConfigData>,
    )

    /**
     * Reads or writes one class value. Each call takes the calling coroutine's continuation and
     * returns the result, or COROUTINE_SUSPENDED when it resumes that continuation later.
     */
    interface Store {
        fun read(key: String, default: Any?, continuation: Continuation<Any?>): Any?

        fun write(key: String, value: Any?, continuation: Continuation<Any?>): Any?
    }

    /**
     * The store over the chosen class: reads the values of its config, and writes through the class
     * parameters (InputFlowFactory kind 0, ParameterInput), waiting until the write is done.
     */
    class ClassStore(private val config: StateFlow<Result<ClientClassConfig>>, private val writer: InputFlowFactory) : Store {
        override fun read(key: String, default: Any?, continuation: Continuation<Any?>): Any? =
            config.value.dataOrNull()?.values?.get(key) ?: default

        override fun write(key: String, value: Any?, continuation: Continuation<Any?>): Any? =
            suspend { writer.requestFlow(ParameterInput(key to value)).first(ResultReadyPredicate()) }
                .startCoroutineUninterceptedOrReturn(continuation)
    }
}

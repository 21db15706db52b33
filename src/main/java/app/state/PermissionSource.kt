package app.state

import app.config4.ClientClassConfig
import app.result.Result
import com.zalvovik.testapp.data.RemoteConfigData
import kotlin.coroutines.Continuation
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
}

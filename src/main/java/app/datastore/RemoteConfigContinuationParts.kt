// Dead kinds of app.datastore.RemoteConfigContinuation (DataStore internals: only the left-out StoreCollectSuspend constructs kind 0), moved verbatim; kept out of the build.
package app.datastore

import storage.FileReadScope

internal class RemoteConfigContinuationParts(private val kind: Int, @JvmField var receiver: Any? = null) :
    suspend (Any?, Any?) -> Any? {

    override suspend fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            0 -> {
                (receiver as DataStoreManager).stopCollecting()
                Unit
            }
            else -> (first as FileReadScope).read()
        }
    }
}

package app.datastore

import app.logging.Logger
import com.zalvovik.testapp.data.RemoteConfigData

/*
 * Three suspend callbacks sharing one class; [kind] selects the body:
 * 0 stops collecting on [receiver], 1 reads from the given scope (both in
 * RemoteConfigContinuationParts), otherwise the number of free tests left, never below zero.
 */
internal class RemoteConfigContinuation(private val kind: Int, @JvmField var receiver: Any? = null) :
    suspend (Any?, Any?) -> Any? {

    override suspend fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            else -> {
                val data = first as RemoteConfigData
                // Any Number is accepted; a fractional count is truncated by toInt.
                val usedTests = (second as Number).toInt()
                Logger.debug()
                // Example: 5 free tests with 7 used gives -2, returned as 0; with 3 used it gives
                // 2.
                val remaining = (data.numberOfFreeTests - usedTests).toLong()
                remaining.takeIf { it >= 0L } ?: 0L
            }
        }
    }
}

package app.firebase.decode

import app.config4.ReviewData
import app.logging.Logger
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success
import app.util.MapDecoder
import app.util2.Decodable
import com.google.firebase.firestore.DocumentSnapshot
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that maps each value according to [kind] and passes it on to [downstream]; kinds
 * without a mapping of their own pass values through unchanged.
 */
class SyncRepository(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            // A class config (13) or client data (14) as it is read becomes its Success state.
            13, 14 -> downstream.emit(Success(value))

            // The review data document decoded; a missing document is Idle, a bad one a Failure.
            15 -> downstream.emit(
                when (val result = value as Result<*>) {
                    is Success -> {
                        val document = result.value as DocumentSnapshot
                        if (!document.exists()) {
                            Idle
                        } else {
                            try {
                                Success(MapDecoder.decode(ReviewData.serializer(), document.data).also {
                                    if (it is Decodable) it.id = document.id
                                })
                            } catch (e: Exception) {
                                Logger.error("getReviewDataFlow docId: ${document.id}", e)
                                Failure(e)
                            }
                        }
                    }
                    is Failure -> Failure(result.error)
                    Loading -> Loading
                    Idle -> Idle
                }
            )

            else -> downstream.emit(value)
        }
    }

    // The resumable form of emit that the generated continuations call.
    suspend fun sync(value: Any?): Any? = emit(value)
}

/*
 * Turns a Firestore document result into a decoded AppConfig result, passing Failure, Loading and
 * Idle through unchanged. Only a Success whose document exists is decoded; a decoding exception is
 * logged through the owner's logger with the document id and returned as Failure.
 */
package app.config3

import app.config4.AppConfig
import app.result.Result
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Success
import app.util.MapDecoder.decode
import app.data.FirestoreRepository
import app.util2.Decodable
import com.google.firebase.firestore.DocumentSnapshot

class AppConfigFlowTransform(private val owner: FirestoreRepository) {

    suspend fun transform(result: Result<DocumentSnapshot>): Result<Any?> = when (result) {

        is Success -> {
            val document = result.value
            if (document.exists()) {
                try {

                    val decodedItem = decode(AppConfig.serializer(), document.data)

                    if (decodedItem != null && decodedItem is Decodable) {
                        (decodedItem as Decodable).id = document.id
                    }

                    Success(decodedItem)
                } catch (e: Exception) {
                    val docId = document.id
                    owner.logger.error("getAppConfigFlow docId: $docId", e)

                    Failure(e)
                }
            } else {
                // A missing document yields Idle rather than Failure, the same value an Idle input
                // gives.
                Idle
            }
        }

        is Failure -> Failure(result.error)

        Loading -> Loading

        Idle -> Idle
    }

}

/*
 * Implements the suspend function a flow uses to turn a Firestore document result into a decoded
 * OnBoardingPage result. Failure, Loading and Idle pass through unchanged. An existing document is
 * decoded from its field map and, when the decoded value is Decodable, receives the document id. A
 * decoding exception is logged through owner.auth with that id and returned as Failure.
 */
package app.config3

import app.config4.OnBoardingPage
import app.result.Result
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Success
import app.util.MapDecoder.decode
import app.util2.Decodable
import com.google.firebase.firestore.DocumentSnapshot

class ClassOnBoardingPageFlowTransform(private val owner: FirestoreSource) : suspend (Result<DocumentSnapshot>) -> Result<Any?> {

    // The form the flow builders call, with a continuation that is not kept.
    constructor(continuation: Any?, owner: FirestoreSource) : this(owner)

    override suspend fun invoke(result: Result<DocumentSnapshot>): Result<Any?> = when (result) {

        is Success -> {
            val document = result.value
            if (document.exists()) {
                try {

                    val decodedItem = decode(OnBoardingPage.serializer(), document.data)

                    if (decodedItem != null && decodedItem is Decodable) {
                        (decodedItem as Decodable).id = document.id
                    }

                    Success(decodedItem)
                } catch (e: Exception) {
                    val docId = document.id
                    owner.auth.error("getClassOnBoardingPageFlow docId: $docId", e)

                    Failure(e)
                }
            } else {
                // A document that does not exist gives Idle, not Failure.
                Idle
            }
        }

        is Failure -> Failure(result.error)

        Loading -> Loading

        Idle -> Idle
    }

}

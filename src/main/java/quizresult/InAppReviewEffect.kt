package quizresult

import kotlinx.coroutines.CoroutineScope

/**
 * Effect of the result destination: asks for an in-app review through [triggerInAppReview]. The
 * second argument is the unused continuation slot of the caller.
 */
class InAppReviewEffect(
    private val triggerInAppReview: () -> Any,
    continuation: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        triggerInAppReview()
    }
}

/*
 * Merges two Result states into the quiz-result parameters for one topic, whose key is the
 * receiver string. Each invoke builds a new instance holding both states and runs it at once,
 * without suspending. The states are checked in a fixed priority: Loading from either side wins,
 * then a Failure from the first state, then a Failure from the second, then Idle. Only two Success
 * values yield data.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.casestudy

import app.config4.Feature
import app.helpers.SharedHelpers
import app.progress2.CollectionType
import app.progress2.QuizResult
import app.progress2.toQuizResultParameters
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import app.result.Result
import app.result.Success
import app.result.Failure
import app.result.Loading
import app.result.Idle

internal class ProgressSuspendLambda(
    private val receiver: Any,
    private val caseIndex: Int,
    completion: Continuation<Any?>?
) : SuspendLambda(3, completion), (Any?, Any?, Any?) -> Any? {
    private var firstState: Any? = null
    private var secondState: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?, completion: Any?): Any? {
        val f = ProgressSuspendLambda(receiver, caseIndex, completion as Continuation<Any?>?)
        f.firstState = first
        f.secondState = second
        return f.invokeSuspend(kotlin.Result.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        val idle = Idle
        val loading = Loading
        when (caseIndex) {
            else -> {
                SharedHelpers.throwOnFailure(result)
                val currentResult = firstState as Result<*>
                val previousResult = secondState as Result<*>
                if (currentResult == loading || previousResult == loading) return loading
                if (currentResult is Failure) return currentResult
                if (previousResult is Failure) return previousResult
                if (currentResult == idle || previousResult == idle) return idle
                // The first Success holds quiz results by topic key, and the second holds features
                // by feature id.
                if (currentResult is Success<*> && previousResult is Success<*>) {
                    val topics = currentResult.value as Map<String, QuizResult>
                    val features = previousResult.value as Map<String, Feature>
                    val topic = topics[receiver as String]
                    // A feature without a content type counts as missing, so the outcome is
                    // Success(null) rather than a failure.
                    val feature = topic?.let { features[it.featureId]?.takeIf { feature2 -> feature2.contentType != null } }
                    val parameters = if (topic != null && feature != null) {
                        // A feature without a pass percentage falls back to 80.0.
                        topic.toQuizResultParameters(
                            collectionType = feature.contentType!!,
                            contentRef = feature.itemReferences,
                            quizType = CollectionType.Quiz,
                            passPercentage = feature.passPercentage ?: 80.0,
                            title = feature.title
                        )
                    } else {
                        null
                    }
                    return Success(parameters)
                }
                // Any other pairing, such as a Success beside some other Result subtype, reports
                // Loading.
                return loading
            }
        }
    }
}

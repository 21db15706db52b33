/*
 * Turns a Result holding all case study topics into a Result holding only the topics that this
 * feature lists among its classes keys. A listed topic is kept only if it has a non-empty video
 * URL and at least one question reference. A Failure is rebuilt around the same error, while
 * Loading and Idle pass through unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.casestudy

import app.content.CaseStudyTopic
import kotlin.NoWhenBranchMatchedException
import app.helpers.SharedHelpers
import app.config4.Feature
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import app.result.Result
import app.result.Success
import app.result.Failure
import app.result.Loading
import app.result.Idle

internal class StudyListLambda(
    private val feature: Feature,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {

    private var state: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val g = StudyListLambda(feature, completion as Continuation<Any?>)
        g.state = value
        return g as Continuation<Unit>
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value as Result<*>, completion as Continuation<Any?>) as StudyListLambda).invokeSuspend(kotlin.Result.success(Unit))
    }

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        SharedHelpers.throwOnFailure(result)
        val result = state as Result<*>
        if (result is Success<*>) {
            @Suppress("UNCHECKED_CAST")
            val topics = result.value as Map<String, CaseStudyTopic>
            // Keys are walked in the order of feature.classes, and toMap keeps that order. Keys
            // missing from topics are dropped. For example, keys [x, y, z] where y has no video
            // give {x, z}.
            return Success(feature.classes.keys.mapNotNull { topic ->
                topics[topic]?.takeIf { it.video.url.isNotEmpty() && it.questionReferences.isNotEmpty() }?.let {
                    topic to it
                }
            }.toMap())
        }
        if (result is Failure) return Failure(result.error)
        if (result == Loading) return Loading
        if (result == Idle) return Idle
        // Any other Result subtype is rejected.
        throw NoWhenBranchMatchedException()
    }

}

/*
 * A two-argument suspend lambda that compares a received class id with expectedId. When they
 * differ, including when the received id is null, it asks reporter to cancel with the message
 * "class id changed". invoke builds a fresh copy through create, stores the id in that copy's
 * currentId and runs invokeSuspend on it at once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.firebase.decode

import app.helpers.SharedHelpers
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class ClassIdCheckLambda(
    @JvmField val expectedId: String,
    @JvmField val reporter: QuizManager,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {
    @JvmField var currentId: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val copy = ClassIdCheckLambda(expectedId, reporter, completion as Continuation<Any?>)
        copy.currentId = value
        return copy
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 must be a String and p2 a Continuation, or these casts throw. The receiving
        // instance's currentId is never touched.
        val copy = create(p1 as String, p2 as Continuation<*>) as ClassIdCheckLambda
        copy.invokeSuspend(Result.success(Unit))
        return Unit
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        SharedHelpers.throwOnFailure(result)
        // Report when the observed class id no longer matches the expected one
        if ((currentId as String?) != expectedId) {
            reporter.cancel("class id changed")
        }
        return Unit
    }
}

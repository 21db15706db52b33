/*
 * Emits the current notification permission status once into a flow collector and then finishes.
 * create stores its first argument as collector on the new instance. invokeSuspend casts it to
 * FlowCollector, reads owner.getPermissionStatus() and passes it to emit with this as the
 * continuation. When emit suspends, the resume in state 1 rethrows a failed result or returns
 * Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.callbacks

import app.helpers.SharedHelpers
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/** Collects the permission state and hands it on. */
class PermissionFlowCollector(
    val owner: NotificationPermissionHandler,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var state = 0
    var collector: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val copy = PermissionFlowCollector(owner, completion as Continuation<Any?>)
        // The collector reaches invokeSuspend only through this field. invoke passes p1 here, so a
        // p1 that is not a FlowCollector fails with ClassCastException at the cast in
        // invokeSuspend.
        copy.collector = value
        return copy as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as PermissionFlowCollector).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            SharedHelpers.throwOnFailure(result)
        } else {
            SharedHelpers.throwOnFailure(result)
            val collector = this.collector as FlowCollector<Any?>
            val permission = owner.getPermissionStatus()
            state = 1
            if ((collector::emit as (Any?, Continuation<Any?>) -> Any?)(permission, this) == suspended) {
                return suspended
            }
        }
        return Unit
    }
}

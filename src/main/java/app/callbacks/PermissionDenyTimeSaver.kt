/*
 * Stores the current time from NotificationPermissionHandler.nowMillis under
 * notification_permission_last_deny_time in one suspending write. State 0 sets state to 1 and then
 * runs the write. If the write suspends, the later resume in state 1 rethrows any failure carried
 * in the result and otherwise returns Unit, as an immediate completion also does.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.callbacks

import app.helpers.SharedHelpers
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/** Saves the time the permission was last denied. */
class PermissionDenyTimeSaver(
    val owner: NotificationPermissionHandler,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var state = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return PermissionDenyTimeSaver(owner, completion as Continuation<Any?>) as Continuation<Unit>
    }

    /**
     * Ignores p1 and starts a new instance in state 0 with p2 as its completion, so repeated calls
     * never share progress.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as PermissionDenyTimeSaver).invokeSuspend(Result.success(Unit))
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
            val viewModel = owner.viewModel
            val now = NotificationPermissionHandler.nowMillis()
            val boxed = now
            state = 1
            if (viewModel.delegate.write("notification_permission_last_deny_time", boxed, this) == suspended) {
                return suspended
            }
        }
        return Unit
    }
}

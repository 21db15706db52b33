/*
 * Writes true under notification_permission_disabled through the view model's delegate in a single
 * suspending step. state moves from 0 to 1 before the write, so a write that returns
 * COROUTINE_SUSPENDED resumes in the state 1 branch. That branch rethrows a failed result and
 * otherwise returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.callbacks

import app.helpers.SharedHelpers
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/** Saves that the permission is disabled. */
class PermissionDisabledSaver(
    val owner: NotificationPermissionHandler,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var state = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return PermissionDisabledSaver(owner, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as PermissionDisabledSaver).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (state != 0) {
            // Any state other than 0 or 1 means resume reached this body before invoke started it.
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            SharedHelpers.throwOnFailure(result)
        } else {
            SharedHelpers.throwOnFailure(result)
            val viewModel = owner.viewModel
            val disabled = true
            state = 1
            if (viewModel.delegate.write("notification_permission_disabled", disabled, this) == suspended) {
                return suspended
            }
        }
        return Unit
    }
}

/*
 * Records the current time under notification_permission_last_dismiss_time as a resumable
 * coroutine body. state holds the step to continue from, and each store call receives this as its
 * continuation. When a store call returns COROUTINE_SUSPENDED, that value goes straight back to
 * the caller. A fresh run starts in state 0, which sets state 4 before the write, so resuming
 * afterwards only checks the write result and returns. States 1 to 3 are further resume branches
 * that read the last deny time and then the disabled flag in turn.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.callbacks

import app.helpers.SharedHelpers
import app.util2.ConstantsHolder
import java.util.Objects
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/** Saves the time the permission prompt was last dismissed. */
class PermissionDenyStateSaver(
    val owner: NotificationPermissionHandler,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var state = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return PermissionDenyStateSaver(owner, completion as Continuation<Any?>) as Continuation<Unit>
    }

    /**
     * p1 is ignored. Every call builds a new instance in state 0 with p2 as its completion and
     * starts it with a successful Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as PermissionDenyStateSaver).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        var value: Any? = result
        if (state != 0) {
            if (state != 1) {
                if (state != 2) {
                    if (state != 3) {
                        if (state != 4) {
                            // Any state outside 0 to 4 means the body was resumed before invoke
                            // started it.
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        SharedHelpers.throwOnFailure(value)
                        return logResult(value)
                    }
                    SharedHelpers.throwOnFailure(value)
                    return logResult(value)
                }
                SharedHelpers.throwOnFailure(value)
            } else {
                SharedHelpers.throwOnFailure(value)
                logResult(value)
                val viewModel = owner.viewModel
                val fallback = 0L
                // state is set before each read so that, if the read suspends, the resume lands in
                // the branch that continues from it.
                state = 2
                value = viewModel.delegate.read("notification_permission_last_deny_time", fallback, this)
                if (value == suspended) {
                    return suspended
                }
            }
            logResult(value)
            val viewModel = owner.viewModel
            state = 3
            value = viewModel.delegate.read("notification_permission_disabled", false, this)
            if (value == suspended) {
                return suspended
            }
            return logResult(value)
        } else {
            SharedHelpers.throwOnFailure(value)
            val viewModel = owner.viewModel
            val dismissed = NotificationPermissionHandler.nowMillis()
            state = 4
            value = viewModel.delegate.write("notification_permission_last_dismiss_time", dismissed, this)
            if (value == suspended) {
                return suspended
            }
            return logResult(value)
        }
    }

    /**
     * Returns Unit, so each return logResult(...) ends the body with Unit rather than with the
     * read or written value.
     */
    private fun logResult(value: Any?) {
        Objects.toString(value)
        val logger = ConstantsHolder.defaultInstance
        logger.debug()
    }
}

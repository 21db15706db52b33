/*
 * Stores the time the permission prompt was shown, then reports it to analytics. State 0 takes the
 * current UTC instant as epoch milliseconds and writes it under
 * notification_permission_shown_time. The debug log and the NotificationPermissionFirstShown event
 * run only after that write completes, either straight away or on resume in state 1. A failed
 * write is rethrown before the event is logged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.callbacks

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.helpers.SharedHelpers
import app.util2.ConstantsHolder
import java.time.Clock
import java.time.Instant
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.datetime.toKotlinInstant

/** Saves the time the permission prompt was shown and reports it. */
class PermissionShownTimeSaver(
    val owner: NotificationPermissionHandler,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var state = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return PermissionShownTimeSaver(owner, completion as Continuation<Any?>) as Continuation<Unit>
    }

    /**
     * Every call starts a new instance in state 0, so each call repeats both the write and the
     * analytics event.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as PermissionShownTimeSaver).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        var value: Any? = result
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            SharedHelpers.throwOnFailure(value)
        } else {
            SharedHelpers.throwOnFailure(value)
            val viewModel = owner.viewModel
            val now = Instant.now(Clock.systemUTC())
            // The value is in epoch milliseconds, so an instant 1.5 seconds after the epoch is
            // stored as 1500.
            val millis = now.toKotlinInstant().toEpochMilliseconds()
            val boxed = millis
            state = 1
            value = viewModel.delegate.write("notification_permission_shown_time", boxed, this)
            if (value == suspended) {
                return suspended
            }
        }
        val logger = ConstantsHolder.defaultInstance
        logger.debug()
        val tracker: AnalyticsTracker = owner.analytics
        // The event carries one pair, whose value is the name of
        // owner.permissionMethodForConfig().
        val pairs = arrayOf(
            Pair(
                "notification_permission_method", owner.permissionMethodForConfig().name
            )
        )
        tracker.logEvent(AnalyticsEvent.NotificationPermissionFirstShown, *pairs)
        return Unit
    }
}

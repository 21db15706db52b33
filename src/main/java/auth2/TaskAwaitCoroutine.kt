/*
 * Awaits a sign-in task and hands its result, cast to AuthResult, to the activity's
 * handleAuthResult; a failed task or a result of another type leads to onSignInFailed instead.
 */
package auth2

import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.zaldenix.knowfastapp.androidframework.ui.auth.loginui.GenericAuthFirebaseLoginActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await

suspend fun CoroutineScope.awaitTaskResult(
    task: Task<*>,
    activity: GenericAuthFirebaseLoginActivity,
) {
    runCatching { task.await() as AuthResult? }
        .onSuccess { activity.handleAuthResult(it!!) }
        .onFailure {
            activity.onSignInFailed()
        }
}

package auth2

import kotlinx.coroutines.CoroutineScope

/**
 * The block AuthFlowLauncher runs for each auth state while the activity is started. No auth
 * state starts the login UI by itself; the flow's launchers stay registered for the activity.
 */
class LoginFlowCallback(val loginFlow: LoginFlow, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}

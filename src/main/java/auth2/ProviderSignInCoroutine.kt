/*
 * Runs a Firebase sign-in task and turns its outcome into the activity's next step: success goes
 * to handleAuthResult, and each failure becomes a ProviderAuthenticationResponse passed to
 * finishWithResponse, which ends the activity. Failures are split into credential collisions,
 * invalid credentials and everything else.
 */
package auth2

import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.zaldenix.knowfastapp.androidframework.ui.auth.loginui.LoginUi.ProviderAuthenticationResponse
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import kotlinx.coroutines.tasks.await
import app.logging.Logger

suspend fun signInWithProvider(
    signInFactory: () -> Task<AuthResult>,
    activity: FirebaseLoginActivity,
) {
    Logger.debug("Signing in with provider")
    // await suspends until the Task completes and rethrows its failure, which runCatching routes
    // into the onFailure branch.
    runCatching { signInFactory().await() }
        .onSuccess { authResult ->
            activity.handleAuthResult(authResult)
        }
        .onFailure { throwable ->
            when (throwable) {
                is FirebaseAuthUserCollisionException -> {
                    Logger.debug("Sign in failed with a credential collision")
                    val providerId = activity.getIdpProviderId() ?: ""
                    // A collision with an updated credential reports
                    // ANONYMOUS_UPGRADE_MERGE_CONFLICT and hands that credential back for linking;
                    // without one it reports NULL_LINKED_CREDENTIAL, and credentialForLinking is
                    // null.
                    activity.finishWithResponse(
                        ProviderAuthenticationResponse(
                            error =
                                throwable.updatedCredential?.let {
                                    LoginException(
                                        errorCode = LoginErrorCode.ANONYMOUS_UPGRADE_MERGE_CONFLICT,
                                        "",
                                    )
                                } ?: LoginException(errorCode = LoginErrorCode.NULL_LINKED_CREDENTIAL, ""),
                            credentialForLinking = throwable.updatedCredential,
                            providerId = providerId,
                        ),
                    )
                }
                is FirebaseAuthInvalidCredentialsException -> {
                    Logger.debug("Sign in failed with invalid credentials")
                    val providerId = activity.getIdpProviderId() ?: ""
                    // Invalid credentials map to a LoginException with INVALID_CREDENTIALS and no
                    // credential.
                    activity.finishWithResponse(
                        ProviderAuthenticationResponse(
                            error = LoginException(errorCode = LoginErrorCode.INVALID_CREDENTIALS, ""),
                            providerId = providerId,
                        ),
                    )
                }
                else -> {
                    Logger.debug("Sign in failed: $throwable")
                    val providerId = activity.getIdpProviderId() ?: ""
                    // Other failures are passed through unchanged as the response error, so the
                    // caller sees the original throwable type.
                    activity.finishWithResponse(
                        ProviderAuthenticationResponse(
                            error = throwable,
                            providerId = providerId,
                        ),
                    )
                }
            }
        }
}

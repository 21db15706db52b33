/*
 * Base activity for provider sign-in with Firebase Auth: a credential or task factory is run in
 * lifecycleScope by signInWithProvider, which calls back into handleAuthResult on success or
 * finishWithResponse on failure. Each path ends in finishWithResponse, which packs a
 * ProviderAuthenticationResponse into the result intent and finishes the activity. The provider id
 * comes from the launching intent's extras and defaults to an empty string. onCreate must run
 * first because firebaseAuth is lateinit and is read by signInWithCredential.
 */
package auth2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.zaldenix.knowfastapp.androidframework.ui.auth.loginui.LoginUi.ProviderAuthenticationResponse
import kotlinx.coroutines.launch
import app.logging.Logger
import profile.toUserProfile
import profile.updateUserProfile

abstract class FirebaseLoginActivity : AppCompatActivity() {
    lateinit var firebaseAuth: FirebaseAuth

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131558428)

        firebaseAuth = FirebaseAuth.getInstance()
    }

    /**
     * Returns null when the launching intent lacks the extra; callers replace that with an empty
     * string.
     */
    fun getIdpProviderId(): String? {
        return intent.getStringExtra(
            "extra_idp_provider_id",
        )
    }

    fun finishWithResponse(response: ProviderAuthenticationResponse) {
        // Falls back to a cancelled result when the response can't be attached.
        kotlin
            .runCatching {
                Intent().putExtra("extra_login_ui_response", response)
            }.onSuccess {
                setResult(
                    Activity.RESULT_OK,
                    it,
                )
            }.onFailure {
                // The failure cause is wrapped in a new Exception, so the cancelled intent still
                // carries the error as a Serializable extra.
                setResult(
                    Activity.RESULT_CANCELED,
                    Intent().putExtra(
                        "extra_login_ui_other_error",
                        Exception(it),
                    ),
                )
            }
        // Runs after both branches, so the activity closes whether or not the response could be
        // attached.
        finish()
    }

    fun signInWithCredential(authCredential: AuthCredential) {
        // Links the credential to the signed-in user, otherwise signs in with it.
        firebaseAuth.currentUser?.run {
            launchSignIn {
                linkWithCredential(authCredential)
            }
            // Exits before the elvis branch, so only one sign-in is launched.
            return
        } ?: launchSignIn {
            firebaseAuth.signInWithCredential(authCredential)
        }
    }

    fun launchSignIn(signInFactory: () -> Task<AuthResult>) {
        // The coroutine is tied to the activity lifecycle and is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            signInWithProvider(
                signInFactory,
                this@FirebaseLoginActivity,
            )
        }
    }

    suspend fun handleAuthResult(authResult: AuthResult) {
        val additionalUserInfo = authResult.additionalUserInfo
        val profile = additionalUserInfo?.profile
        if (additionalUserInfo != null) {
            when (additionalUserInfo.providerId) {
                "github.com" -> {
                    profile?.get(
                        "login",
                    ) as String?
                }
                "twitter.com" -> {
                    profile?.get(
                        "screen_name",
                    ) as String?
                }
                else -> null
            }
        }
        Logger.debug("Provider profile: $profile")

        Logger.info("Profile change request: ${toUserProfile(authResult)}")
        val profileMap = toUserProfile(authResult)
        // Profile updates are applied only when toUserProfile yields a map and the result has a
        // user.
        if (profileMap != null) {
            authResult.user?.let {
                it.updateUserProfile(profileMap)
            }
        }

        val firebaseUser = authResult.user
        val displayName = firebaseUser?.displayName
        val email = firebaseUser?.email
        val photoUri = firebaseUser?.photoUrl
        val isEmailVerified = firebaseUser?.isEmailVerified

        Logger.debug("Signed in user: $displayName, $email, $photoUri, $isEmailVerified")
        Logger.info("Finishing sign in")

        // A result without a user still finishes as a response, carrying a NULL_AUTH_USER_RESULT
        // error beside the credential.
        val exceptions =
            if (authResult.user == null) {
                LoginException(
                    errorCode = LoginErrorCode.NULL_AUTH_USER_RESULT,
                    "",
                )
            } else {
                null
            }
        val providerId = getIdpProviderId() ?: ""
        finishWithResponse(
            ProviderAuthenticationResponse(
                user = authResult.user,
                error = exceptions,
                credential = authResult.credential,
                providerId = providerId,
            ),
        )
    }

    /**
     * A Parcelable exception passes through as it is; any other one is replaced by a
     * LoginException with UNPARCELABLE_ERROR and the original message, or an empty message when it
     * has none.
     */
    fun finishWithError(exception: Exception) {
        val loginException: Exception =
            if (exception is Parcelable) {
                exception
            } else {
                LoginException(
                    errorCode = LoginErrorCode.UNPARCELABLE_ERROR,
                    exception.message ?: "",
                )
            }
        val providerId = getIdpProviderId() ?: ""
        finishWithResponse(
            ProviderAuthenticationResponse(
                error = loginException,
                providerId = providerId,
            ),
        )
    }
}

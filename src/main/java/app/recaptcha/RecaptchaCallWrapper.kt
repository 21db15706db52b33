/*
 * Starts a sign-in flow from an activity and turns the activity result into one auth result object
 * passed to a callback. Any launch method ends in launchLoginWithAutoCompleteInternal, which
 * registers two result launchers, reads the current auth user from tenantId and runs an
 * AuthFlowLauncher in the activity's lifecycle scope. handleLoginResultInternal maps a result code
 * and intent to success, provider error, cancel, retry or failure. The four untyped fields are
 * shared state that the named properties below read and write.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.recaptcha

import androidx.appcompat.app.AppCompatActivity
import com.zalvovik.testapp.ui.MainActivity
import android.content.Intent
import android.os.Build
import androidx.lifecycle.lifecycleScope
import ntp.clock.AuthFlowLauncher
import auth.AuthRepository
import auth.AuthResultFailed
import auth.AuthResultSuccess
import auth.CancelledResult
import auth.ProviderErrorResult
import auth.RetryResult
import com.zaldenix.knowfastapp.androidframework.ui.auth.loginui.LoginUi.ProviderAuthenticationResponse
import compat.SerializableCompat
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import java.io.Serializable
import java.util.Objects
import androidx.activity.result.ActivityResultLauncher
import app.logging.Logger
import auth2.LoginErrorCode
import auth2.LoginException
import auth2.LoginFlow
import auth2.LoginFlowCallback
import app.serialization.AuthProvider
import app.jallero.screen.JalleRoEventHandler
import app.main.tasks.MainCallbacks
import kotlinx.coroutines.launch

class RecaptchaCallWrapper {

  @JvmField
  var tenantId: Any? = null

  @JvmField
  var recaptchaClient: Any? = null

  @JvmField
  var action: Any? = null

  @JvmField
  var continuation: Any? = null

  // As the activities' sign-in handler (AppComponent.authCallWrapper) the four fields hold the
  // auth view model, the logger, the sign-in helper and the snackbar manager, in that order.
  var authViewModel: Any?
    get() = tenantId
    set(value) { tenantId = value }

  var logger: Any?
    get() = recaptchaClient
    set(value) { recaptchaClient = value }

  var signInHelper: Any?
    get() = action
    set(value) { action = value }

  var snackbarMessageManager: Any?
    get() = continuation
    set(value) { continuation = value }

  constructor()

  // MainActivity signs in through the provider sheet of MainCallbacks; results are logged there.
  fun register(activity: MainActivity, invokeSignInInvoker: () -> Unit, invokeSignOutInvoker: () -> Unit) {
    // The onResult lambda always invokes the second MainCallbacks with the result, and calls
    // invokeSignInInvoker only when the result is AuthResultSuccess.
    launchLoginWithAutoCompleteInternal(activity, MainCallbacks(1, activity)) { result ->
      MainCallbacks(2, activity).invoke(result)
      if (result is AuthResultSuccess) invokeSignInInvoker()
    }
  }

  fun launchLogin(activity: AppCompatActivity, callbacks: MainCallbacks?, onResult: (Any?) -> Unit) {
    launchLoginWithAutoCompleteInternal(activity, callbacks, onResult)
  }

  // Reports whether the user signed in and, if so, the user's id.
  fun handleSignIn(activity: AppCompatActivity, callbacks: MainCallbacks?, onResult: (Boolean, String?) -> Unit) {
    // Any non-success result gives (false, null); a success with a null user also gives a null id.
    launchLogin(activity, callbacks) { onResult(it is AuthResultSuccess, (it as? AuthResultSuccess)?.user?.uid) }
  }

  fun launchSignInWithResultContract(activity: AppCompatActivity, callbacks: MainCallbacks?, handler: JalleRoEventHandler) {
    launchLogin(activity, callbacks) { handler.onEvent(it) }
  }

  fun launchLoginWithAutoCompleteInternal(activity: AppCompatActivity, callbacks: MainCallbacks?, onResult: (Any?) -> Unit) {
    // AndroidX allows registerForActivityResult only before the activity is started, so this
    // method must run early in the activity's lifecycle. Each call registers two new launchers.
    val startRegistration = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LoginResultCallback(17, this, onResult))
    val startRegistration2 = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ReauthenticateResultCallback(this, 14))
    // Throws if tenantId is null or is not an AuthRepository.
    val authState = (tenantId as AuthRepository).getAuthUser()
    val loginFlow =
      LoginFlow(this, callbacks, activity, startRegistration as ActivityResultLauncher<Intent>, startRegistration2 as ActivityResultLauncher<Intent>, null)
    val authFlowConfig = LoginFlowCallback(loginFlow, null)
    // The coroutine belongs to the activity's lifecycle scope and is cancelled when the activity
    // is destroyed.
    activity.lifecycleScope.launch { AuthFlowLauncher(activity, authState, authFlowConfig).launch() }
  }

  fun handleLoginResultInternal(op: Int, intent: Intent?, ui: (Any?) -> Unit) {
    val cancelled = CancelledResult
    // -1 and 0 are Android's RESULT_OK and RESULT_CANCELED. Any other code invokes ui not at all.
    if (op == -1) {
      val response: ProviderAuthenticationResponse?
      if (intent != null) {
        ProviderAuthenticationResponse::class.java.toString()
        Logger.debug(arrayOfNulls<Any>(0))
        response = IntentCompat.getParcelableExtra(
          intent,
          "extra_login_ui_response",
          ProviderAuthenticationResponse::class.java,
        ) as ProviderAuthenticationResponse?
      } else {
        response = null
      }
      // A missing response or an unlisted id leaves authProvider null. For example, "password"
      // maps to email.
      val providerId: String = response?.providerId ?: ""
      val authProvider: AuthProvider? = when (providerId) {
        "apple.com" -> AuthProvider.apple
        "google.com" -> AuthProvider.google
        "facebook.com" -> AuthProvider.facebook
        "oidc.vipps.no" -> AuthProvider.vipps
        "password" -> AuthProvider.email
        else -> null
      }
      // Once a user is present the result counts as success and is reported, even if an error is
      // also set.
      if (response?.user != null) {
        ui.invoke(
          AuthResultSuccess(authProvider, response.user, response.credentialForLinking),
        )
        return
      }
      if (response != null && response.error != null) {
        val cause = response.error
        if (cause is LoginException) {
          // Branches on the enum position of the code, so reordering LoginErrorCode changes which
          // result each code gives.
          when (cause.code.ordinal) {
            3 -> ui.invoke(
              ProviderErrorResult(authProvider, response.error),
            )
            6 -> ui.invoke(
              cancelled,
            )
            7 -> ui.invoke(
              RetryResult(authProvider),
            )
            else -> ui.invoke(
              AuthResultFailed(authProvider, Exception(response.error)),
            )
          }
          return
        }
      }
      // Reached for a null response, a response with neither user nor error, or an error that is
      // not a LoginException. The failure cause is null unless an error exists.
      var failure: Exception? = null
      if (response != null) {
        val cause = response.error
        if (cause != null) {
          failure = Exception(cause)
        }
      }
      ui.invoke(
        AuthResultFailed(authProvider, failure),
      )
    } else if (op == 0) {
      val e: Exception?
      if (intent != null) {
        Exception::class.java.toString()
        Logger.debug(arrayOfNulls<Any>(0))
        // On API 33 and later the extra is read through SerializableCompat. Below that, an extra
        // that is not an Exception becomes null.
        val serializable: Serializable? = if (Build.VERSION.SDK_INT >= 33) {
          SerializableCompat.getOtherError(intent)
        } else {
          intent.getSerializableExtra("extra_login_ui_other_error") as? Exception
        }
        e = serializable as Exception?
      } else {
        e = null
      }
      Objects.toString(e)
      Logger.debug(arrayOfNulls<Any>(0))
      // Only a user cancel maps to CancelledResult. Any other error, or none, becomes
      // AuthResultFailed with no provider and a possibly null exception.
      if (e is LoginException && e.code == LoginErrorCode.CANCELLED_BY_USER) {
        ui.invoke(
          cancelled,
        )
        return
      }
      ui.invoke(
        AuthResultFailed(null, e),
      )
    }
  }
}

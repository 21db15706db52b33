package app.recaptcha

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Result of a reauthentication started by the sign-in handler; kind names the call site. Nothing
 * waits on the outcome, so it is only read and logged.
 */
class ReauthenticateResultCallback(
    private val handler: RecaptchaCallWrapper,
    private val kind: Int,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        handler.handleLoginResultInternal(result.resultCode, result.data) { }
    }
}

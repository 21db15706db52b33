package app.recaptcha

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Result of the login UI started by the sign-in handler; kind names the call site. The outcome
 * goes to onResult as an AuthResult.
 */
class LoginResultCallback(
    private val kind: Int,
    private val handler: RecaptchaCallWrapper,
    private val onResult: (Any?) -> Unit,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        handler.handleLoginResultInternal(result.resultCode, result.data, onResult)
    }
}

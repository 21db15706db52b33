package auth2

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import app.main.tasks.MainCallbacks
import app.recaptcha.RecaptchaCallWrapper

/**
 * What a login of the sign-in handler runs with: the handler, the provider sheet (null where the
 * activity has none), the activity and its sign-in and reauthentication launchers.
 */
class LoginFlow(
    val handler: RecaptchaCallWrapper,
    val callbacks: MainCallbacks?,
    val activity: AppCompatActivity,
    val signInLauncher: ActivityResultLauncher<Intent>,
    val reauthenticateLauncher: ActivityResultLauncher<Intent>,
    continuation: Any?,
)

/*
 * Starts a fresh launch routine for hostActivity each time activity reaches CREATED, and cancels
 * it when the lifecycle drops below CREATED; run suspends until the lifecycle is destroyed.
 */
package app.splash2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zalvovik.testapp.ui.splash.SplashActivity
import kotlinx.coroutines.CoroutineScope

class SplashLaunchWhenCreated(private val activity: SplashActivity, private val hostActivity:SplashActivity) {

    suspend fun run(scope: CoroutineScope) {
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            SplashLaunchRoutine(hostActivity).run(this)
        }
    }
}

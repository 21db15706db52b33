/*
 * Callback whose mode i decides how its argument is treated: with 0 it logs the value as an
 * AuthResult, and with any other i it opens the value as a video URL.
 */
package app.onboarding

import app.shop.ShopUtils
import auth.AuthResult
import com.zalvovik.testapp.ui.onboarding.OnBoardingActivity

class OnBoardingCallback(
    val activity: OnBoardingActivity,
    val i: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (i) {
            0 -> {
                val authResult = value as AuthResult
                activity.analyticsService.logAuthResult(authResult)
            }

            else -> {
                val url = value as String
                val fragment =
                    activity.supportFragmentManager.findFragmentByTag("video_player_dialog")
                // The dialog opens only when none with this tag is already showing and the URL is
                // non-empty, so repeated calls cannot stack dialogs.
                if (fragment == null) {
                    url.takeIf { it.isNotEmpty() }?.let {
                        ShopUtils.showVideoPlayerDialog(activity, it)
                    }
                }
            }
        }
    }
}

/*
 * Runs the splash launch sequence once: it keeps the launch deep link, waits for a config result,
 * may request a refetch, and applies an analytics setting from a flag. It then records a
 * notification tap, cancels notifications, and opens onboarding or the main screen with the deep
 * link attached. The data and conf fields hold values between these suspending steps.
 */
package app.splash2

import android.content.Intent
import android.net.Uri
import android.support.v4.media.session.b
import com.zalvovik.testapp.ui.MainActivity
import com.zalvovik.testapp.ui.onboarding.OnBoardingActivity
import com.zalvovik.testapp.ui.splash.SplashActivity
import com.zalvovik.testapp.util.AppDeepLinkHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import app.logging.Logger
import app.config.RemoteConfigCoroutine
import nc.A_2
import app.result.dataOrNull
import settings.readFlag

class SplashLaunchRoutine(private val activity: SplashActivity) {

    private var data: Uri? = null
    private var conf: RemoteConfigCoroutine? = null

    suspend fun run(scope: CoroutineScope) {
        // Save data intent for start mainActivity after onboarding
        data = activity.intent.data
        Logger.debug(data.toString())
        //  Wait for config.
        conf = activity.viewModel.configViewModelDelegate.configResult.first { it != null }.dataOrNull()
        Logger.debug()
        // isNullOrEmpty is true for a null conf as well as an empty value, so a fetch is requested
        // in both cases.
        if (conf?.value.isNullOrEmpty()) {
            Logger.debug()
            activity.viewModel.configViewModelDelegate.fetch("b")
        }
        if (conf != null) {
            val value = readFlag(conf!!)
            if (value != null) {
                Logger.debug()
                // Analytics gets the inverse of the flag; a null flag leaves the settings
                // unchanged.
                activity.analyticsService.applySettings(!value, false)
            } else
                Logger.debug()
        }
        A_2.h0(activity, activity.viewModel, activity.analyticsService)
        val launchIntent = activity.intent
        val analyticsService = activity.analyticsService
        // A failure while reading extras or tracking is only logged, so the launch continues;
        // empty notification types are not tracked.
        runCatching {
            launchIntent.extras?.getString("notification_type")
                ?.takeIf { it.isNotEmpty() }
                ?.let { analyticsService.trackNotification(it) }
        }.onFailure { Logger.error() }
        b.cancelNotifications(activity)

        val onBoardingPages = activity.loadOnBoardingPages()
        Logger.debug(onBoardingPages.toString())
        val intent: Intent

        // A non-empty page list means onboarding is still pending; the pages go in as a HashSet so
        // they can be passed as a Serializable extra.
        if (onBoardingPages.isNotEmpty()) {
            // User has not been show off boarding. Perform onboarding ui.
            intent = Intent(activity, OnBoardingActivity::class.java).putExtra(
                "extra_on_boarding_pages",
                onBoardingPages.toHashSet())
            // The deep link is parsed into the intent before it starts, so the next screen
            // receives it; finish removes the splash from the back stack.
            AppDeepLinkHandler.parseAppDeepLink(
                intent,
                data,
                activity.resources
            )
            activity.startActivity(intent)
            activity.finish()
        } else {
            // No onboarding pages left. Perform MainActivity.
            intent = Intent(activity, MainActivity::class.java)
            AppDeepLinkHandler.parseAppDeepLink(
                intent,
                data,
                activity.resources
            )
            activity.startActivity(intent)
            activity.finish()
        }
    }
}

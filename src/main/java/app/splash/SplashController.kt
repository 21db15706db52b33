/*
 * Drives the splash screen for SplashActivity on top of SplashScreenBase. attachPreDrawListener
 * stores the keep-on-screen condition and installs a pre-draw listener on the content view.
 * applySplashTheme applies the theme and starts watching the decor view for the system splash
 * view.
 */
package app.splash

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.splashscreen.SplashScreen.KeepOnScreenCondition
import app.core.SplashScreenBase
import com.zalvovik.testapp.ui.splash.SplashActivity

class SplashController(
    activity: SplashActivity,
) : SplashScreenBase(activity) {
    val hierarchyListener: SplashHierarchyListener = SplashHierarchyListener(this, activity)
    var preDrawListener: SplashPreDrawListener? = null

    override fun attachPreDrawListener(callback: KeepOnScreenCondition?) {
        condition = callback
        val activity: SplashActivity = hostActivity as SplashActivity
        val view = activity.findViewById<View>(android.R.id.content)
        // The !! throws if the activity has no content view.
        val vto = view!!.viewTreeObserver
        // The previous listener is removed before a new one is added, so repeated calls leave just
        // one registered; removal is skipped when the observer is no longer alive.
        if (preDrawListener != null && vto.isAlive) {
            vto.removeOnPreDrawListener(preDrawListener)
        }
        SplashPreDrawListener(this, view, 1).also { preDrawListener = it }.also {
            vto.addOnPreDrawListener(it)
        }
    }

    override fun applySplashTheme() {
        val activity: SplashActivity = hostActivity as SplashActivity
        val theme: Resources.Theme = activity.theme
        // The hierarchy listener is set on the decor view after the theme is applied, so
        // hierarchyListener sees the SplashScreenView when it is added.
        applyTheme(theme, TypedValue())
        (activity.window.decorView as ViewGroup).setOnHierarchyChangeListener(hierarchyListener)
    }
}

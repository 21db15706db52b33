package app.core

import android.app.Activity
import android.content.res.Resources
import android.util.TypedValue
import androidx.core.splashscreen.R
import androidx.core.splashscreen.SplashScreen.KeepOnScreenCondition

/**
 * Base of a splash screen controller: the host activity, the condition that keeps the splash
 * shown, and the switch to the theme the activity runs in after the splash.
 */
open class SplashScreenBase(val hostActivity: Activity) {

    var condition: KeepOnScreenCondition? = null

    open fun attachPreDrawListener(callback: KeepOnScreenCondition?) {
        condition = callback
    }

    open fun applySplashTheme() {
        applyTheme(hostActivity.theme, TypedValue())
    }

    /**
     * Switches to the theme named by postSplashScreenTheme; a splash theme without one keeps the
     * current theme.
     */
    fun applyTheme(theme: Resources.Theme, value: TypedValue) {
        if (theme.resolveAttribute(R.attr.postSplashScreenTheme, value, true)) {
            hostActivity.setTheme(value.resourceId)
        }
    }
}

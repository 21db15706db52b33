package app.splash

import android.view.View
import android.view.ViewTreeObserver

/**
 * Holds back drawing while the controller's condition keeps the splash on screen; once it no
 * longer does, the listener removes itself and drawing goes on.
 */
class SplashPreDrawListener(
    private val owner: SplashController,
    private val view: View,
    private val kind: Int,
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        if (owner.condition?.shouldKeepOnScreen() == true) {
            return false
        }
        view.viewTreeObserver.removeOnPreDrawListener(this)
        owner.preDrawListener = null
        return true
    }
}

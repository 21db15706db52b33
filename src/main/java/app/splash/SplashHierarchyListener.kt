/*
 * Watches children being added to the activity's decor view and acts when a SplashScreenView
 * appears. It computes the system window insets of the splash view's root into a rectangle, then
 * unregisters itself so later additions to the decor view are ignored.
 */
package app.splash

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.window.SplashScreenView
import com.zalvovik.testapp.ui.splash.SplashActivity

class SplashHierarchyListener(
    val owner: SplashController,
    val activity: SplashActivity,
) : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View?, child: View?) {
        if (child is SplashScreenView) {
            val splashScreenView: SplashScreenView = child
            // Empty insets serve as the input to computeSystemWindowInsets.
            val inset: WindowInsets = WindowInsets.Builder().build()
            val out = Rect(
                Int.MIN_VALUE, Int.MIN_VALUE, Int.MAX_VALUE, Int.MAX_VALUE
            )
            // The outcome of this check is not used any further.
            if (inset === splashScreenView.rootView.computeSystemWindowInsets(inset, out)) {
                out.isEmpty
            }
            (activity.window.decorView as ViewGroup).setOnHierarchyChangeListener(
                null
            )
        }
    }

    /**
     * Removed children need no handling, so this method is left empty.
     */
    override fun onChildViewRemoved(parent: View?, child: View?) {
    }
}

package display

import android.app.Activity
import android.view.Window
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.display.immerse
import app.display.keepScreenOn

/** Lets the activity draw behind the system bars; its content pads itself with the insets. */
fun setUpActivity(activity: ComponentActivity) {
    activity.enableEdgeToEdge()
}

/** The video screen's window: over the whole screen, the system bars hidden until a swipe. */
fun setUpWindow(window: Window) = window.immerse()

/** Keeps the screen on while [on] (a video plays), or lets it sleep again. */
fun setupFocusMode(activity: Activity, on: Boolean) = activity.keepScreenOn(on)

/** Undoes [setUpWindow] and [setupFocusMode]: the system bars show and the screen may sleep. */
fun resetWindow(window: Window) {
    WindowCompat.getInsetsController(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())
    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}

package app.display

import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/** Hides the status and navigation bars. */
fun Window.hideSystemBars() {
    WindowCompat.getInsetsController(this, decorView).hide(WindowInsetsCompat.Type.systemBars())
}

package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.home.InitialPadding

/** Hands each insets pass to [apply] with the padding the view had when the listener was set. */
class InsetsListener(
    private val apply: (View, WindowInsetsCompat, InitialPadding) -> WindowInsetsCompat,
    private val padding: InitialPadding,
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat = apply(v, insets, padding)
}

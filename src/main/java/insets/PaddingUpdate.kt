/*
 * Gives a classic View the pixel padding of Compose PaddingValues each time the AndroidView update
 * runs.
 */
package insets

import android.view.View
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/** An AndroidView update that pads the view by [padding], converted to pixels with [density]. */
class PaddingUpdate(val kind: Int, private val density: Density, private val padding: PaddingValues) : (View) -> Unit {
    override fun invoke(view: View) {
        // roundToPx needs the Density receiver.
        with(density) {
            // Left and right are resolved as Ltr, so start padding always goes to the left,
            // whatever the layout direction.
            view.setPadding(
                padding.calculateLeftPadding(LayoutDirection.Ltr).roundToPx(),
                padding.calculateTopPadding().roundToPx(),
                padding.calculateRightPadding(LayoutDirection.Ltr).roundToPx(),
                padding.calculateBottomPadding().roundToPx(),
            )
        }
    }
}

package app.ui.components

import H.p_2
import Z.Y_2
import app.ui2.a_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.Composable
import p4.e_2
import p4.f_2
import p4.u_2
import ui.BoxBand

/**
 * Slot contents for an image: a filled box when there is nothing to show or loading fails, and a
 * tinted placeholder while waiting.
 */
internal object SubcomposeImageContent {
    val Empty: @Composable u_2.(e_2) -> Unit = {
        p_2.a(BoxBand(d_2.c, fillMax = true))
    }

    // Fills the area with a placeholder tinted by the scheme colour at 10% alpha.
    val Placeholder: @Composable u_2.(f_2) -> Unit = {
        p_2.a(
            p0.a_2.a(
                d_2.c,
                i6.b(
                    Y_2.a.current.q.copy(alpha = 0.1f),
                    N.e_2.a,
                    a_2.C(),
                    i6.a_2.b,
                    i6.a_2.c,
                ),
            ),
        )
    }

    /**
     * Same full-size box as Empty, so a failed load keeps the layout of an empty one.
     */
    val Fallback: @Composable u_2.(f_2) -> Unit = {
        p_2.a(BoxBand(d_2.c, fillMax = true))
    }
}

package common

import androidx.compose.ui.unit.dp

/** Sizes of the outlined selection box drawn on a canvas: its stroke, side and corner radius. */
object CanvasDimens {
    val strokeWidth = 2.dp
    val boxSize = 20.dp
    val cornerRadius = 2.dp
}

package app.ui.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

/** Clips the content to [shape]. */
fun Modifier.clipToShape(shape: Shape): Modifier = clip(shape)

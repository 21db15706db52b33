package app.ui.util

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp

/** The bottom inset of these paddings, e.g. a scaffold's bottom bar. */
fun PaddingValues.bottomPadding(): Dp = calculateBottomPadding()

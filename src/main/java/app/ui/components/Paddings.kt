package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Modifier.padding for the Java lambdas, which can't pass a Dp.
 */
object Paddings {
    // The same padding, in dp, on all four sides.
    @JvmStatic
    fun all(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)
}

package components

import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Gives the modifier it is applied to the width [width] dp (NaN leaves the width free); [kind] 0 is the only one. */
class WidthModifier(private val kind: Int, private val width: Float) : (Any?) -> Modifier {
    override fun invoke(p1: Any?): Modifier = (p1 as Modifier).width(width.dp)
}

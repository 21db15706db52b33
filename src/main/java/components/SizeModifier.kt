package components

import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Gives the modifier it is applied to the size [width] x [height] dp (NaN leaves that side free). */
class SizeModifier(private val width: Float, private val height: Float) : (Any?) -> Modifier {
    override fun invoke(p1: Any?): Modifier = (p1 as Modifier).size(width.dp, height.dp)
}

/*
 * Modifier transform that draws a 3 dp border in the key color along the given corner shape.
 * StatementItem remembers one instance and applies it only when a bordered statement is needed.
 */
package quiz.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class ContentLambda(
    private val key: Color,
    private val contentState: CornerBasedShape
) : (Modifier) -> Modifier {

    override fun invoke(o: Modifier): Modifier {
        val modifier = o
        // The stroke only bundles the width with a solid-color brush of key, and those two values
        // are passed straight to border.
        val scheme = BorderStroke(3.dp, key)
        val palette = scheme.brush

        return modifier.border(
            scheme.width,
            palette,
            contentState
        )
    }
}

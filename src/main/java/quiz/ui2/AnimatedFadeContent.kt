/*
 * Renders a Material Surface with the theme's extraSmall shape around the statement text that
 * StatementTextLambda builds for item. The two constructor colors become the Surface background
 * and content color. Each color that is Color.Unspecified is replaced by the theme's onSurface at
 * a fixed alpha: 0.12 for the background and 0.4 for the text. The class has the shape of an
 * AnimatedVisibility content block, but its scope and change flags are never read.
 */
package quiz.ui2

import app.compose.compose
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.content.ResponseStatement
import app.ui.statement.StatementTextLambda

class AnimatedFadeContent(
    private val activeColor: Color,
    private val inactiveColor: Color,
    private val item: ResponseStatement
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {

    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        val scheme = composer.compose<Shapes> { MaterialTheme.shapes }.extraSmall

        val explicitBackground = activeColor
        val statementColor = inactiveColor

        // Unspecified colors fall back to tinted onSurface
        composer.startReplaceGroup(752857067)
        // For example, an Unspecified background with an opaque black onSurface gives black at 12%
        // alpha, a faint tint rather than a transparent box.
        val effectiveExplicitBackground =
            if (explicitBackground == Color.Unspecified) {
                val supportColor = composer.compose<ColorScheme> { MaterialTheme.colorScheme }.onSurface
                supportColor.copy(alpha = 0.12f)
            } else {
                explicitBackground
            }
        composer.endReplaceGroup()

        // Each fallback has its own replace group, so whether its branch reads the color scheme
        // does not shift the slots the other group uses.
        composer.startReplaceGroup(752864106)
        val statementTextColor =
            if (statementColor == Color.Unspecified) {
                val supportColor = composer.compose<ColorScheme> { MaterialTheme.colorScheme }.onSurface
                supportColor.copy(alpha = 0.4f)
            } else {
                statementColor
            }
        composer.endReplaceGroup()

        // The text lambda is wrapped with a fixed key and tracking on, so it stays the same
        // composable group across recompositions of this block.
        val surfaceContent = composableLambda(composer, 1889716397, true, StatementTextLambda(item, 5))
        composer.compose {
            Surface(
                shape = scheme,
                color = effectiveExplicitBackground,
                contentColor = statementTextColor,
                content = surfaceContent as @Composable () -> Unit
            )
        }
    }
}

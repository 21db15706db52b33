/*
 * Renders a full-width Material Surface with the theme's medium shape, whose content is the
 * StatementContentLambda built from item, statementProvider, question and index. The Surface's
 * tonal elevation is totalWidth minus offset, read as dp. It serves as an AnimatedVisibility
 * content block; the scope and flags it receives are not read.
 */
@file:OptIn(InternalComposeApi::class)

package quiz.ui2

import androidx.compose.runtime.InternalComposeApi
import app.compose.compose
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.content.Question
import app.content.ResponseStatement

class AnimatedProgressBar(
    private val totalWidth: Float,
    private val offset: Float,
    private val item: ResponseStatement,
    private val statementProvider: () -> String,
    private val question: Question,
    private val index: Int
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {

    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // For example, totalWidth 10 and offset 4 give 6.dp of elevation. An offset larger than
        // totalWidth yields a negative value, which is passed on unchanged.
        val indicatorWidth = totalWidth - offset
        val palette = composer.compose<Shapes> { MaterialTheme.shapes }.medium
        // The fixed key keeps the content the same composable group across recompositions.
        val surfaceContent = composableLambda(composer, 501532648, true, StatementContentLambda(item, statementProvider, question, index, 1))
        composer.compose {
            Surface(
                modifier = Modifier.fillMaxWidth(1.0f),
                shape = palette,
                tonalElevation = indicatorWidth.dp,
                content = surfaceContent as @Composable () -> Unit
            )
        }
    }
}

package quiz.ui2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LocalShapes
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.content.Question2
import app.content.ResponseStatement

/**
 * Shows the statement content in a full-width medium-shaped surface whose tonal elevation comes
 * from two numbers.
 */
class AnimatedProgressBar(
    private val totalWidth: Float,
    private val offset: Float,
    private val item: ResponseStatement,
    private val statementProvider: () -> String,
    private val question: Question2,
    private val index: Int
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {

    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // Elevation in dp is totalWidth minus offset, e.g. 10 and 4 give 6dp; an offset larger
        // than the width gives a negative value.
        val indicatorWidth = totalWidth - offset
        val palette = composer.consume(LocalShapes).medium
        Surface(
            modifier = Modifier.fillMaxWidth(1.0f),
            shape = palette,
            tonalElevation = indicatorWidth.dp,
            content = rememberComposableLambda(
                501532648,
                true,
                StatementContentLambda(item, statementProvider, question, index, 1),
                composer
            ),
            composer = composer,
            changed = 12607494
        )
    }
}

/*
 * Provides three composable content slots, one for a column-scoped card and two for row-scoped
 * buttons, held as lambdas in a companion object so callers can pass them straight into slot
 * parameters. The card layers two children in a Box: first a surface-variant fill with a centered,
 * primary-tinted icon, then a full-size label drawn over it. The label's black-to-transparent
 * gradient keeps its white text readable over the icon layer. The two button slots each show only
 * a single string resource.
 */
package app.course2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

internal class QuizButtonContent {
    companion object {
        /**
         * The scope receivers only match the slot parameter types; none of the three contents uses
         * its scope.
         */
        val CARD: @Composable ColumnScope.() -> Unit = { CardContent() }
        val FILLED_TONAL: @Composable RowScope.() -> Unit = { FilledTonalContent() }
        val TEXT: @Composable RowScope.() -> Unit = { TextButtonContent() }
    }
}

@Composable
private fun CardContent() {
    // A Box draws children in order, so the Text declared second is drawn on top of the icon
    // layer.
    Box {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surfaceVariant)
        ) {
            // The icon stays 64dp and centered whatever size the card is given.
            Icon(
                painter = painterResource(2131231078),
                contentDescription = stringResource(2132017913),
                modifier = Modifier
                    .size(64.dp)
                    .align(Alignment.Center),
                tint = MaterialTheme.colorScheme.primary
            )
        }
        // fillMaxSize stretches the gradient over the whole card: opaque black at the top, 64%
        // black halfway down, transparent at the bottom, so the TopStart text sits on the darkest
        // part.
        Text(
            text = stringResource(2132017913),
            modifier = Modifier
                .align(Alignment.TopStart)
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        0f to Color.Black.copy(alpha = 1f),
                        0.5f to Color.Black.copy(alpha = 0.64f),
                        1f to Color.Transparent
                    )
                )
                .padding(start = 8.dp, top = 12.dp, end = 8.dp, bottom = 8.dp),
            color = Color.White
        )
    }
}

@Composable
private fun FilledTonalContent() {
    Text(text = stringResource(2132017225))
}

@Composable
private fun TextButtonContent() {
    Text(text = stringResource(2132017232))
}

/*
 * Shows the R.string.apply_3 text in the color given at construction; Content extends RowScope, so
 * it is callable only inside a row-scoped content lambda.
 */
package app.ui.store

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.zalvovik.testapp.R

/**
 * Label of the FilledTonalButton on the promo screen.
 */
class ButtonLabelContent(
    private val color: Color,
) {

    @Composable
    fun RowScope.Content() {
        Text(
            text = stringResource(R.string.apply_3),
            color = color,
        )
    }
}

/*
 * Draws a data-sharing option label inside a button row: kind 0 shows the disagree string, and any
 * other kind shows the agree string.
 */
package app.ui3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalvovik.testapp.R

class TextButtonContent(
    private val kind: Int
) {
    @Composable
    operator fun RowScope.invoke() {
        val text = when(kind) {
            0 -> stringResource(R.string.btXRDataSharingOptionDisagree)

            else -> stringResource(R.string.btXRDataSharingOptionAgree)
        }
        Text(text)
    }

    companion object {
        /**
         * firstLabel is the disagree label and secondLabel the agree label.
         */
        val firstLabel = TextButtonContent(0)
        val secondLabel = TextButtonContent(1)
    }
}

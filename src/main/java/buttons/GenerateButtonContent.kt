/*
 * Renders the quiz screen's generate button label as a callable class. Each composition of invoke
 * reads loadingState and draws either a 24 dp spinner in the onPrimary color with a 2 dp round
 * stroke, or the start-test string.
 */
package buttons

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalvovik.testapp.R

/** Label of the quiz screen's generate button: a spinner while [loadingState] is true. [kind] 5 is the only one. */
class GenerateButtonContent(private val loadingState: State<*>, private val kind: Int) {
    @Composable
    operator fun invoke() {
        // The unchecked cast means loadingState must hold a Boolean; any other value makes invoke
        // throw.
        if (loadingState.value as Boolean) {
            CircularProgressIndicator(
                Modifier.size(24.dp), color = MaterialTheme.colorScheme.onPrimary, strokeWidth = 2.dp, strokeCap = StrokeCap.Round
            )
        } else {
            Text(stringResource(R.string.button_start_test))
        }
    }
}

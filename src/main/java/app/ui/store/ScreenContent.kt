/*
 * Renders a screen body from PromoViewModel state, placed inside the padding that its scaffold
 * supplies.
 */
package app.ui.store

import com.zalvovik.testapp.R
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.auth.AuthUtils

// Screen contents, selected by index: 0 is the animated header, otherwise the scaffold body.
class ScreenContent(val state: PromoViewModel, val index: Int) : @Composable (Any) -> Unit {
    @Composable
    override fun invoke(scope: Any) {
        // The when has only an else branch, so every index runs the same body.
        when (index) {
            else -> {
                // This cast requires scope to be PaddingValues; any other type throws
                // ClassCastException during composition.
                val innerPadding = scope as PaddingValues
                Box(modifier = Modifier.padding(innerPadding)) {
                    AuthUtils.PromoBody(state)
                }
            }
        }
    }
}

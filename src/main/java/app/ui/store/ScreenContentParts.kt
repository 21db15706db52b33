// Index 0 of ScreenContent (the header: version title and a share button fed state.onAction, which
// PromoViewModel does not have); no caller constructs it (the claim screen passes 1). Moved here
// verbatim, kept out of the build.
package app.ui.store

import com.zalvovik.testapp.R
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

class ScreenContentParts(val state: PromoViewModel, val index: Int) {
    @Composable
    fun invoke(scope: Any) {
        when (index) {
            0 -> {
                Column {
                    Text(
                        stringResource(R.string.title_version),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    Spacer(Modifier.height(8.dp))
                    // It receives the action callback from the view model, so taps in the header
                    // go to the same handler as the rest of the screen.
                    android.support.v4.media.session.b.ShareButton(state.onAction)
                }
            }

        }
    }
}

/*
 * Draws the body of the promo-code claim screen from a PromoViewModel. It shows the code as a
 * heading, then one widget chosen by the code's link status, and, while confirmCloseVisible is
 * true, a close confirmation whose answer goes back to the view model.
 */
package app.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import screens.Confirmation
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.store.ButtonLabelContent
import app.ui.store.CompletionState
import app.ui.store.LinkStatus
import app.ui.store.PromoViewModel
import com.zalvovik.testapp.R

object AuthUtils {
    /**
     * Body of the promo-code claim screen: the code, then what its [LinkStatus] allows; an
     * unlinked code gets the Apply button, disabled while the request runs.
     */
    @Composable
    fun PromoBody(state: PromoViewModel) {
        // Full width with 16dp padding, 16dp between children, and everything centered
        // horizontally.
        Column(
            Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(state.promoCode, style = MaterialTheme.typography.headlineSmall)
            // Each status case draws exactly one widget; LinkedNow and LinkedBefore share one
            // text, so a fresh link and an earlier one look the same.
            when (state.status) {
                LinkStatus.Loading -> CircularProgressIndicator()
                // Status decides whether the button is shown, and loadState separately disables
                // it: while loadState is CompletionState.Loading, the button stays visible but
                // cannot be tapped.
                LinkStatus.Unlinked -> FilledTonalButton(
                    onClick = state::applyPromoCode,
                    enabled = state.loadState.value != CompletionState.Loading,
                ) {
                    // The label uses onSecondaryContainer so its color contrasts with the tonal
                    // button's secondary container.
                    with(ButtonLabelContent(MaterialTheme.colorScheme.onSecondaryContainer)) { Content() }
                }
                LinkStatus.LinkedNow, LinkStatus.LinkedBefore -> Text(stringResource(R.string.promo_code_linked))
                LinkStatus.LinkedAnotherUser -> Text(stringResource(R.string.promo_code_linked_another_user))
                LinkStatus.Invalid -> Text(stringResource(R.string.promo_code_invalid))
                LinkStatus.Error -> Text(stringResource(R.string.unknown_error))
            }
            // The close confirmation handleClose asks for: confirming closes, cancelling keeps the screen.
            if (state.confirmCloseVisible.value) Confirmation(R.string.closing_button_text) { close -> if (close) state.handleClose(false) else state.confirmCloseVisible.value = false }
        }
    }
}

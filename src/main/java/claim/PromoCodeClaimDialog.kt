/*
 * Builds the claim screen's content lambda, keeps it across recompositions, and invokes it with
 * the close callback.
 */
package claim

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import app.ui.list.QuizComposableLambda
import app.ui.store.PaywallViewModel
import kotlinx.coroutines.flow.Flow

/**
 * The claim screen of a promo-code link (QuizComposableLambda kind 5); [onClose] closes it.
 */
@Composable
fun PromoCodeClaimDialog(viewModel: PaywallViewModel, promoCodeId: String, promoCodeUrl: String, promoCode: Flow<*>, onClose: () -> Unit) {
    // The lambda is rebuilt only when one of these four keys changes; onClose is not a key, so a
    // new close callback never forces a rebuild.
    val content = remember(viewModel, promoCodeId, promoCodeUrl, promoCode) {
        QuizComposableLambda(viewModel, promoCodeId, promoCodeUrl, promoCode, 5)
    }
    content(onClose, currentComposer, 0)
}

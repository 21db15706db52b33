package app.ui.store

import android.content.Context
import android.content.res.Resources
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.serialization.AuthProvider
import app.serialization.ProviderState
import app.logging.Logger
import app.result.dataOrNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import purchase.PromoCode
import app.promo.SetPromoCodeUserUseCase
import app.result.Result

/**
 * Holds the non-UI state and logic of the promo-code screen: applying the linked promo code
 * for the current user (see [PromoCodeLoader]), handling close vs. confirm-close, and the
 * list of payment methods.
 */
class PromoViewModel(
    private val services: PaywallViewModel,
    context: Context,
    resources: Resources,
    private val scope: CoroutineScope,
    private val userState: State<Result<*>>,
    private val promoCodeUrl: String,
    private val linkState: State<Result<*>>,
    private val statusState: MutableState<LinkStatus>,
    val loadState: MutableState<CompletionState>,
    private val confirmCloseDialogVisibleState: MutableState<Boolean>,
    private val onClose: () -> Unit,
) {

    val paymentMethods = listOf(AuthProvider.google, AuthProvider.apple)

    /** Where the linked code stands, as [LinkStatusCollector] last set it; read by the screen body. */
    val status: LinkStatus get() = statusState.value

    /** Whether the close confirmation shows, as [handleClose] sets it; read by the screen body. */
    val confirmCloseVisible: MutableState<Boolean> get() = confirmCloseDialogVisibleState

    /** The linked promo code's text, empty until it loads. */
    val promoCode: String get() = (linkState.value.dataOrNull() as PromoCode?)?.code ?: ""

    /**
     * When show is false the screen closes at once with no confirmation.
     */
    fun handleClose(show: Boolean) {

        val close = onClose

        if (show) {

            // The first and fourth link states ask for confirmation before closing.
            when (statusState.value.ordinal) {
                // Depends on the declaration order of LinkStatus; reordering its entries changes
                // which statuses ask before closing.
                0, 3 -> {
                    confirmCloseDialogVisibleState.value = true
                }
                else -> {
                    close()
                }
            }

        } else {
            close()
        }
    }

    /**
     * Only runs when there is a non-empty code and a signed-in, non-anonymous user; otherwise it
     * just logs.
     */
    fun applyPromoCode() {

        val promoCode = (linkState.value.dataOrNull() as PromoCode?)?.code ?: ""

        if (promoCode.isNotEmpty()) {

            val state = userState.value.dataOrNull() as ProviderState?

            if (state != null && !state.isAnonymous) {

                val useCase =
                    services.setPromoCodeUserUseCase.get() as SetPromoCodeUserUseCase

                // The load outlives this call, and its result reaches the screen through loadState
                // on this instance.
                scope.launch {

                    PromoCodeLoader(
                        owner = this@PromoViewModel,
                        repository = useCase,
                        promoCode = promoCode
                    ).load()
                }

                // Returns early so the failure log below is written only when nothing was
                // launched.
                return
            }
        }

        Logger.error("Promo code not applied")
    }
}

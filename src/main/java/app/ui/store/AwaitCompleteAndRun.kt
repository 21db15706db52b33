package app.ui.store

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.di.AppDefaults
import purchase.Purchase

/**
 * Once the purchase is loaded and the promo flow is complete, refreshes the value for the
 * purchase's first class (when known to [AppDefaults.productInfoMap]) and then calls [onDone].
 */
class AwaitCompleteAndRun(
    private val completeState: MutableState<CompletionState>,
    private val promoSource: PaywallViewModel,
    private val onDone: () -> Unit,
    private val linkResultState: State<Purchase?>
) {
    /**
     * Does nothing, and never calls onDone, unless the purchase is present and the flow is
     * Complete.
     */
    suspend fun run() {

        if (linkResultState.value != null && completeState.value == CompletionState.Complete) {

            val repository = promoSource.configDelegate

            fun getClassName(): String {

                val linkResult = linkResultState.value
                val grants = linkResult?.grants

                val claName = grants?.classes?.keys?.firstOrNull()

                // Falls back to "b" when the purchase, its grants or any class key is missing.
                return if (linkResult != null && grants != null && claName != null) {

                    claName
                } else {
                    "b"
                }
            }

            // onDone still runs when the repository is not ready or the class is unknown; only the
            // refresh is skipped.
            if (repository.isReady()) {

                getClassName().let { cls ->
                    if (cls in AppDefaults.productInfoMap) {
                        repository.fetchValue(cls)
                    }
                }
            }

            onDone()
        }
    }
}

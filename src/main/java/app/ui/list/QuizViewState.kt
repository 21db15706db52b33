package app.ui.list

import android.content.res.Resources
import androidx.compose.runtime.MutableState
import app.auth.ui.ActionLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class QuizViewState(
    val config: QuizListViewModel,
    context: Resources,
    val viewScope: CoroutineScope,
    val premiumState: MutableState<Any?>,
    val featureResourceState: MutableState<Any?>,
    val itemsResourceState: MutableState<Any?>,
    val progressState: MutableState<Any?>,
    val restartConfirmationForItem: MutableState<Any?>,
    val itemsProvider: (Any?) -> Unit,
    restartAction: () -> Unit,
    val restartHandler: () -> Unit
) {
    var job: Job? = null

    val restartItem = ItemRestarter(this)

    val restartStateHolder = ActionLambda(1, restartAction)

    /**
     * Restarts the pending item only when confirmed and one is pending; the pending value is
     * cleared in both cases so the dialog closes.
     */
    fun confirmRestart(confirm: Boolean) {
        val pendingItem = restartConfirmationForItem
        
        if (confirm && pendingItem.value != null) {
            // Read again after the null check; the state value is not captured in a local.
            val item = pendingItem.value!!
            restartItem.invoke(item, true)
        }
        pendingItem.value = null
    }
}

/*
 * Holds the Compose state and callbacks that the case-study list code shares, including a two-step
 * restart. An item waits in restartConfirmationForItem until confirmRestart is called.
 */
package app.ui.list

import android.content.res.Resources
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.auth.ui.ActionLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import app.casestudy.CaseStudyItem

class QuizViewState(
    val config: CaseStudiesViewModel,
    context: Resources,
    val viewScope: CoroutineScope,
    val premiumState: State<Any?>,
    val featureResourceState: State<Any?>,
    val itemsResourceState: State<Any?>,
    val progressState: MutableState<Any?>,
    val restartConfirmationForItem: MutableState<Any?>,
    val itemsProvider: (Any?) -> Unit,
    restartAction: () -> Any,
    val restartHandler: () -> Any
) {
    var job: Job? = null

    val restartItem = QuizItemHandler(this)

    internal val restartStateHolder = ActionLambda(1, restartAction)

    /**
     * On confirmation with a pending item, restartItem runs with true. The pending item is cleared
     * whether or not the restart ran, unless the CaseStudyItem cast throws first.
     */
    fun confirmRestart(confirm: Boolean) {
        val pendingItem = restartConfirmationForItem
        
        if (confirm && pendingItem.value != null) {
            val item = pendingItem.value!!
            restartItem.invoke(item as CaseStudyItem, true)
        }
        pendingItem.value = null
    }
}

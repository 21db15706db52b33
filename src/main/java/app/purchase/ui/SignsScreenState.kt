/*
 * Holds everything SignsScreen reads and triggers: the view model, navigation, flows collected
 * into State, the current sign id, the info sheet and the activity callbacks. The current sign is
 * tracked by id in currentSignIdState. getSignAtOffset maps that id to positions through the
 * loaded SignNameSet's signIndices and the signKeys list.
 */
package app.purchase.ui

import app.analytics.MultiTaskAction
import android.content.res.Resources
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import common.FeedbackRequest
import androidx.compose.runtime.State
import app.ui.components.BottomSheetContent
import app.ui.components.SheetVisibilityHolder
import app.content.Image
import feature.SignNameSet
import kotlinx.coroutines.CoroutineScope
import app.result.Result
import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavHostController
import app.result.dataOrNull

class SignsScreenState(
    val viewModel: SignsViewModel,
    val navController: NavHostController,
    resources: Resources,
    val scope: CoroutineScope,
    @JvmField val snackbarHostState: SnackbarHostState,
    val premiumState: State<Boolean>,
    featureResourceState: State<Result<*>>,
    val imagesState: State<Map<*, *>>,
    val featureState: State<Result<SignNameSet?>>,
    val signKeysState: State<List<String>>,
    val currentSignIdState: MutableState<String>,
    val infoDialogStateHandler: SheetVisibilityHolder,
    val currentInfoDialogContent: MutableState<BottomSheetContent>,
    val onImageClick: (Image) -> Unit,
    finishActivity: () -> Any,
    val showSalesDialog: () -> Any
) {
    /**
     * finishActivity is not kept as a property; only this MultiTaskAction wrapper, which also
     * receives this state, is exposed.
     */
    @JvmField val finishAction = MultiTaskAction(29, this, finishActivity)

    /** Feedback written on the sign page, waiting to be sent. */
    val pendingFeedback: MutableState<FeedbackRequest?> = mutableStateOf(null)

    /** Returns the sign id and its index [offset] positions away from the current sign, or null. */
    fun getSignAtOffset(offset: Int): Pair<String, Int>? {
        val signKeys = signKeysState.value
        val signNameSet = featureState.value.dataOrNull()
        // Null when the feature data has not loaded or the current id is not in signIndices, and
        // then every offset yields null.
        val getIndex = if (signNameSet != null) signNameSet.signIndices[currentSignIdState.value] else null

        if (offset == 0) {
            if (getIndex != null) {
                return currentSignIdState.value to getIndex
            }
        } else {
            if (getIndex != null) {
                // The index is used as a position in signKeys. For example, index 2 with offset -1
                // returns signKeys[1] and 1, while a position past either end makes getOrNull
                // return null.
                val newIndex = getIndex + offset
                val signId = signKeys.getOrNull(newIndex)
                if (signId != null) {
                    return signId to newIndex
                }
            }
        }
        return null
    }
}

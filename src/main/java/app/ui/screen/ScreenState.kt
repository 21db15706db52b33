/*
 * Gathers a view model, navigation, a snackbar host and observable screen state, and runs the
 * start and restart flow. An item pending in restartConfirmationForItem is resolved by
 * dismissRestartConfirmation, which may start it. startMisaTo hands the test to the view model
 * before navigating to the misaTo route.
 */
package app.ui.screen

import android.content.res.Resources
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.auth.ui.ActionLambda
import app.config4.Feature
import app.jallero.JalleRoContent
import app.jallero.JalleRoProgress
import app.jallero.MisaToItem
import app.jallero.screen.JalleRoViewModel
import app.progress2.MisaToResult
import app.result.Result
import kotlinx.coroutines.CoroutineScope

/**
 * State holder for the hazard tests screen: groups its state and callbacks.
 */
class ScreenState(
    val host: JalleRoViewModel,
    val navController: NavController,
    resources: Resources,
    scope: CoroutineScope,
    val snackbarHostState: SnackbarHostState,
    val premiumState: MutableState<Boolean?>,
    val featureResourceState: MutableState<Result<Feature>?>,
    val contentResourceState: MutableState<Result<JalleRoContent?>?>,
    val progressResourceState: MutableState<Result<JalleRoProgress?>?>,
    val restartConfirmationForItem: MutableState<MisaToItem?>,
    val resultCallback: (MisaToResult) -> Unit,
    callback: () -> Unit,
    val onLockedClick: () -> Any
) {
    internal val callbackHolder = ActionLambda(6, callback)

    fun dismissRestartConfirmation(confirmed: Boolean) {
        val item = restartConfirmationForItem.value
        if (confirmed && item != null) {
            startMisaTo(item, true)
        }
        // This is cleared on every call, confirmed or not, and only after startMisaTo has read the
        // item.
        restartConfirmationForItem.value = null
    }

    fun startMisaTo(item: MisaToItem, restart: Boolean) {
        val hazardPerceptionTest = item.hazardPerceptionTest
        // A restart passes the test's id, while a plain start passes an empty string instead. The
        // parameters are set before navigate is called.
        host.setMisaToScreenParameters(
            hazardPerceptionTest,
            if (restart) hazardPerceptionTest.id else ""
        )
        navController.navigate("misaTo")
    }
}

/*
 * Groups into one holder the navigator, navigation controller, snackbar host, several State
 * handles and the callbacks a purchase screen needs.
 */
package app.purchase.ui

import android.content.res.Resources
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import callbacks.ScreenCallback
import kotlinx.coroutines.CoroutineScope
import shared.ActionWrapper
import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavHostController

class PurchaseScreenState(val navigator: SignsViewModel, navController: NavHostController,
resources: Resources, scope: CoroutineScope, snackbarHostState: SnackbarHostState,
premiumState: State<Any?>, featureResourceState: State<Any?>, imagesState: State<Any?>,
contentResourceState: State<Any?>, onBack: () -> Unit, onSelect: () -> Unit)
{
    val navController: NavHostController = navController

    val snackbarHostState: SnackbarHostState = snackbarHostState
    val premiumState: State<Any?> = premiumState
    val featureResourceState: State<Any?> = featureResourceState
    val imagesState: State<Any?> = imagesState
    val contentResourceState: State<Any?> = contentResourceState
    val onSelect: () -> Unit = onSelect

    /**
     * Built from onBack; the onSelect property above keeps the raw onSelect callback.
     */
    val onSelectHandler = ActionWrapper(14, onBack)
    /**
     * this is handed out while construction is still running. Properties are set in declaration
     * order, so anything declared below this line would not yet be set if ScreenCallback read it
     * at once.
     */
    val loadCallbackHandler = ScreenCallback(this, 22)
}

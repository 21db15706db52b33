package app.purchase.ui

import android.content.res.Resources
import androidx.compose.runtime.MutableState
import base.ScreenCallback
import kotlinx.coroutines.CoroutineScope
import shared.ActionWrapper
import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavHostController

class PurchaseScreenState(val navigator: AppNavigator, navController: NavHostController,
resources: Resources, scope: CoroutineScope, snackbarHostState: SnackbarHostState,
premiumState: MutableState<Any?>, featureResourceState: MutableState<Any?>, imagesState: MutableState<Any?>,
contentResourceState: MutableState<Any?>, onBack: () -> Unit, onSelect: () -> Unit)
{
    val navController: NavHostController = navController

    val snackbarHostState: SnackbarHostState = snackbarHostState
    val premiumState: MutableState<Any?> = premiumState
    val featureResourceState: MutableState<Any?> = featureResourceState
    val imagesState: MutableState<Any?> = imagesState
    val contentResourceState: MutableState<Any?> = contentResourceState
    val onSelect: () -> Unit = onSelect

    /**
     * This wraps onBack and not onSelect, so it leads back; the onSelect property above is kept
     * apart.
     */
    val onSelectHandler = ActionWrapper(14, onBack)
    /**
     * The callback holds this state object, so it must be made after every field above is set.
     */
    val loadCallbackHandler = ScreenCallback(this, 22)
}

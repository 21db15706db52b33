package app.ui.store

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.analytics.NavigationRoute
import app.result.Loading
import app.result.Result
import app.ui.components.rememberSheetState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first

/**
 * The paywall: header image and text, products, the config's sections in
 * [PaywallScreenParams.featureOrder] and the footer, with a close button and the snackbar host.
 */
@Composable
fun PaywallScreen(params: PaywallScreenParams, padding: PaddingValues) {
    // Holders the header image slot and the other-options row are given; the pieces only pass them on.
    val imageState = remember { mutableStateOf<Any?>(null) }
    val otherOptionsState = remember { mutableStateOf<Any?>(null) }
    @Suppress("UNCHECKED_CAST")
    val content = PromoLazyContent(
        padding, params.saleSetupState, imageState, params, false,
        params.classPlatformConfigState as MutableState<Result<*>>, params.productsState, otherOptionsState,
    )
    Box(Modifier.fillMaxSize()) {
        // The header image takes the top padding itself, so the list pads only the bottom.
        LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(bottom = padding.calculateBottomPadding()), content = content)
        IconButton(params.onClose, Modifier.align(Alignment.TopEnd).padding(top = padding.calculateTopPadding())) {
            Icon(Icons.Default.Close, "close")
        }
        SnackbarHost(params.snackbarHostState, Modifier.align(Alignment.BottomCenter).padding(bottom = padding.calculateBottomPadding()))
    }
}

/**
 * The paywall's state over [viewModel]. [screenName] and [subscriptionSource] tell where it was
 * opened from; the screen's pieces do not read them. [onComplete] runs once the user gets premium
 * while it shows; [onClose] on the close button or when the view model asks it to close.
 */
@Composable
fun rememberPaywallState(
    viewModel: PaywallViewModel,
    screenName: NavigationRoute,
    subscriptionSource: String?,
    showCategoryPicker: Boolean,
    onVideoClick: (String) -> Unit,
    onComplete: () -> Unit,
    onClose: () -> Unit,
): PaywallScreenParams {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // Products, sale setup, platform config (with its fallback) and review data of the view model.
    val products = rememberCollected(viewModel.purchaseWindowState(), viewModel.purchaseWindowState().value)
    val saleSetup = rememberCollected(viewModel.visibleState(), viewModel.visibleState().value)
    val platformConfig = rememberCollected(viewModel.configUpdates, viewModel.loadState().value)
    val reviewData = rememberCollected(viewModel.updateFlow(), Loading)
    val restoreLoading = remember { mutableStateOf<Any?>(false) }
    val redeemCodeVisible = remember { mutableStateOf<Any?>(false) }
    val passGuaranteeSheet = rememberSheetState()
    val restoreFromPremiumSheet = rememberSheetState()
    val classSelectorSheet = rememberSheetState()
    val restoreSheet = rememberSheetState()
    val params = remember(viewModel) {
        PaywallScreenParams(
            viewModel, context, context.resources, scope, snackbarHostState, products, saleSetup,
            platformConfig, reviewData, restoreLoading, passGuaranteeSheet, redeemCodeVisible,
            restoreFromPremiumSheet, classSelectorSheet, restoreSheet, showCategoryPicker, onVideoClick, null, null,
        )
    }
    params.onClose = onClose
    // paywallVisible tells a promo code link that a paywall is showing; its dismissEvent closes it.
    DisposableEffect(viewModel) {
        viewModel.paywallVisible.value = true
        onDispose { viewModel.paywallVisible.value = false }
    }
    LaunchedEffect(viewModel) {
        viewModel.dismissEvent.collect { if (it?.getContentIfNotHandled() != null) params.onClose() }
    }
    // isPremium's first value is the current state; a later true is a finished purchase.
    LaunchedEffect(viewModel) {
        viewModel.isPremium().drop(1).first { it }
        onComplete()
    }
    return params
}

/** [flow]'s values as Compose state, starting at [initial]. */
@Composable
private fun rememberCollected(flow: Flow<*>, initial: Any?): MutableState<Any?> {
    val state = remember(flow) { mutableStateOf(initial) }
    LaunchedEffect(flow) { flow.collect { state.value = it } }
    return state
}

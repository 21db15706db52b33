/*
 * Builds the Compose content for one navigation destination of SignsActivity, with kind choosing
 * the screen. Kind 0 shows EmbeddedScreen with a PurchaseScreenState. Any other kind shows
 * SignsScreen with a SignsScreenState for the sign named by the route argument. Each branch
 * collects the view model's flows into State objects and remembers the activity callbacks. It then
 * hands all of them to a state holder that is built once per composition.
 */
package app.purchase.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import com.zalvovik.testapp.ui.signs.SignsActivity
import app.ui.components.BottomSheetContent
import app.ui.components.rememberSheetState
import embedded.EmbeddedScreen
import app.result.Result
import app.result.Loading
import screens.SignsScreen
import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavHostController
import app.result.dataOrNull

class SignsNavBuilder(
    private val activity: SignsActivity,
    private val navController: NavHostController,
    private val kind: Int,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        when (kind) {
            0 -> {
                val viewModel = activity.viewModel
                // Keyed on the activity so the same callback instances survive recomposition; kind
                // 1 finishes the activity and kind 2 opens the sales dialog.
                val signsActivityAction = remember(activity) {
                    SignsActivityAction(activity, 1) as () -> Unit
                }
                val signsActivityAction2 = remember(activity) {
                    SignsActivityAction(activity, 2) as () -> Unit
                }
                val context = LocalContext.current
                val context2 = context.resources
                val rememberSnackbarHostState = remember { SnackbarHostState() }
                // This scope is cancelled when the branch leaves composition, which ends any work
                // the state holder launches in it.
                val rememberCoroutineScope = rememberCoroutineScope()
                val collectAsStateWithLifecycle =
                    viewModel.billingViewModelDelegate.progressState()
                        .collectAsState()
                // Both flows read as Loading until their first emission, so the screen must handle
                // a result that has not loaded yet.
                val collectAsStateWithLifecycle2 =
                    viewModel.featureFlow.collectAsState(Loading)
                val mergedState =
                    viewModel.mergedFlow.collectAsState(Loading)
                val collectAsStateWithLifecycle3 =
                    viewModel.contentViewModelDelegate.getImages().collectAsState(emptyMap())
                // Remembered without keys, so the holder is created once and keeps the first State
                // objects it got; those States still update, so reads through the holder see new
                // values.
                val purchaseScreenState = remember {
                    PurchaseScreenState(
                        viewModel,
                        navController,
                        context2,
                        rememberCoroutineScope,
                        rememberSnackbarHostState,
                        collectAsStateWithLifecycle,
                        collectAsStateWithLifecycle2,
                        collectAsStateWithLifecycle3,
                        mergedState,
                        signsActivityAction,
                        signsActivityAction2
                    )
                }
                EmbeddedScreen(purchaseScreenState)
            }

            else -> {
                val viewModel = activity.viewModel
                // A missing arguments bundle or a missing signId key yields an empty id.
                val string = backStackEntry.arguments?.getString("signId") ?: ""
                val signsResultCallback = remember(activity) {
                    SignsResultCallback(activity, 1)
                }
                // Kind 3 finishes the activity, and kind 4 opens the sales dialog through the else
                // branch of SignsActivityAction.
                val signsActivityAction = remember(activity) {
                    SignsActivityAction(activity, 3)
                }
                val signsActivityAction2 = remember(activity) {
                    SignsActivityAction(activity, 4)
                }
                val context3 = LocalContext.current
                val context4 = context3.resources
                val rememberSnackbarHostState2 = remember { SnackbarHostState() }
                val rememberCoroutineScope2 = rememberCoroutineScope()
                val collectAsStateWithLifecycle4 =
                    viewModel.billingViewModelDelegate.isPremium()
                        .collectAsState(false)
                val collectAsStateWithLifecycle5 =
                    viewModel.featureFlow.collectAsState(Loading)
                val collectAsStateWithLifecycle6 =
                    viewModel.contentViewModelDelegate.getImages().collectAsState(emptyMap())
                val collectAsStateWithLifecycle7 =
                    viewModel.mergedFlow.collectAsState(Loading)
                // rememberSaveable keeps the selected sign across configuration changes; the route
                // argument only seeds its first value.
                val rememberedValue = rememberSaveable { mutableStateOf(string) }
                val signKeysState = remember { mutableStateOf(emptyList<String>()) }
                // The effect is keyed on the signIndices map, so it reruns only when that map
                // changes and rebuilds the key list in the map's iteration order. For example,
                // signIndices {a=0, b=1} gives [a, b]. Before the data loads, the key is null and
                // the list stays empty.
                val signIndices = collectAsStateWithLifecycle7.value.dataOrNull()?.signIndices
                LaunchedEffect(signIndices) {
                    signKeysState.value =
                        collectAsStateWithLifecycle7.value.dataOrNull()?.signIndices?.keys?.toList()
                            ?: emptyList()
                }
                // The sheet state and its content are remembered separately and reach the holder
                // as infoDialogStateHandler and currentInfoDialogContent.
                val sheetState = rememberSheetState()
                val mutableState = remember { mutableStateOf(BottomSheetContent()) }
                val signsScreenState = remember {
                    SignsScreenState(
                        viewModel = viewModel,
                        navController = navController,
                        resources = context4,
                        scope = rememberCoroutineScope2,
                        snackbarHostState = rememberSnackbarHostState2,
                        premiumState = collectAsStateWithLifecycle4,
                        featureResourceState = collectAsStateWithLifecycle5,
                        imagesState = collectAsStateWithLifecycle6,
                        featureState = collectAsStateWithLifecycle7,
                        signKeysState = signKeysState,
                        currentSignIdState = rememberedValue,
                        infoDialogStateHandler = sheetState,
                        currentInfoDialogContent = mutableState,
                        onImageClick = signsResultCallback,
                        finishActivity = signsActivityAction,
                        showSalesDialog = signsActivityAction2
                    )
                }
                SignsScreen(signsScreenState)
            }
        }
    }
}

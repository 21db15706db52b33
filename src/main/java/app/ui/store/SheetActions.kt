/*
 * Draws the restore-purchase bottom sheet, and branch chooses the role. Any branch other than 0
 * hosts a ModalBottomSheet bound to viewModel.restoreSheet, and its body is a new SheetActions
 * with branch 0. That body reads ClientClassInfo from state and collects the billing client's
 * product and loading flows as state. It remembers three callbacks keyed on the viewModel instance
 * and hands everything to UiHelpers.RestorePurchaseContent. Last, it pads the bottom by the
 * PaddingValues held in scope.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.ui.store

import com.zalvovik.testapp.R
import androidx.compose.runtime.Composable
import app.compose.compose
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import app.home.ClientClassInfo
import callbacks.ScreenCallback
import app.ui.widget.UiHelpers
import handlers.ScreenHandler
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.ExperimentalMaterial3Api

class SheetActions(
    val viewModel: PaywallScreenParams,
    val scope: PaddingValues,
    val state: MutableState<*>,
    val branch: Int,
) : (Any?, Composer, Int) -> Unit {
    override fun invoke(a: Any?, composer: Composer, flags: Int) {
        when (branch) {
            0 -> {
                // Both branches use the same skip rule: masked flags of 16 with a skipping
                // composer skip, while 0x11 recomposes.
                if (flags and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // state must hold a ClientClassInfo when the body composes, because any other
                    // value makes this cast throw.
                    val info = state.value as ClientClassInfo
                    val viewModel = viewModel
                    val products = composer.compose { viewModel.billingRepository.billingClient.productsFlow().collectAsState() }
                    // Loading reads false until loadingFlow emits, so the body first draws as not
                    // loading.
                    val loading = composer.compose { viewModel.billingRepository.billingClient.loadingFlow().collectAsState(false) }
                    val text = UiHelpers.stringResource(R.string.settings_dialog_title, composer)
                    // The three remember groups below share one key and are told apart only by
                    // position, so they must stay in this order and none may become conditional,
                    // or a later call could read another callback's stored slot.
                    composer.startReplaceGroup(5004770)
                    val restoreChanged = composer.changedInstance(viewModel)
                    var restoreRemembered = composer.rememberedValue()
                    val empty = Composer.Empty
                    // Each callback is created on first composition or when changedInstance sees a
                    // different viewModel, and is reused otherwise.
                    if (restoreChanged || restoreRemembered === empty) {
                        val reference = viewModel::onRestorePurchaseClick
                        composer.updateRememberedValue(reference)
                        restoreRemembered = reference
                    }
                    val onRestore = restoreRemembered as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(5004770)
                    val callbackChanged = composer.changedInstance(viewModel)
                    var callbackRemembered = composer.rememberedValue()
                    if (callbackChanged || callbackRemembered === empty) {
                        callbackRemembered = ScreenCallback(viewModel, 16)
                        composer.updateRememberedValue(callbackRemembered)
                    }
                    val onCallback = callbackRemembered as Function2<Any?, Any?, Unit>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(5004770)
                    val handlerChanged = composer.changedInstance(viewModel)
                    var handlerRemembered = composer.rememberedValue()
                    if (handlerChanged || handlerRemembered === empty) {
                        handlerRemembered = ScreenHandler(viewModel, 18)
                        composer.updateRememberedValue(handlerRemembered)
                    }
                    val onHandle = handlerRemembered as Function1<Any?, Unit>
                    composer.endReplaceGroup()
                    UiHelpers.RestorePurchaseContent(
                        info, products, loading, viewModel.restoreDialogState, text, viewModel.uiEvents,
                        onRestore, onCallback, onHandle, composer, 0,
                    )
                    // The bottom spacer equals the bottom padding of scope, so the last content
                    // clears that inset.
                    composer.compose { Spacer(Modifier.height(scope.calculateBottomPadding())) }
                }
            }

            else -> {
                if (flags and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The dismiss action is remembered the same way, keyed on the viewModel
                    // instance.
                    composer.startReplaceGroup(5004770)
                    val viewModel = viewModel
                    val changed = composer.changedInstance(viewModel)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === Composer.Empty) {
                        remembered = ViewModelAction(viewModel, 7)
                        composer.updateRememberedValue(remembered)
                    }
                    val onDismiss = remembered as () -> Unit
                    composer.endReplaceGroup()
                    composer.compose {
                        // The sheet body is a composableLambda wrapping SheetActions with branch 0
                        // and the same viewModel, scope and state, so both roles read identical
                        // inputs.
                        ModalBottomSheet(
                            onDismiss, sheetState = viewModel.restoreSheet.sheetState,
                            contentWindowInsets = StoreLambdas.restoreSheetInsets as @Composable () -> WindowInsets,
                            content = composableLambda(composer, -272361683, true, SheetActions(viewModel, scope, state, 0)) as @Composable ColumnScope.() -> Unit
                        )
                    }
                }
            }
        }
    }
}

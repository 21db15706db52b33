package app.ui.store

import Z.l1
import app.home.ClientClassInfo
import callbacks.ScreenCallback
import common.UiHelpers
import handlers.ScreenHandler

/**
 * Branch 0 draws the restore-purchase body, and any other value draws the restore sheet that hosts
 * it.
 */
class SheetActions(
    val viewModel: PaywallScreenParams,
    val scope: H.g0_2,
    val state: c0.V,
    val branch: Int,
) : (Any?, c0.p_2, Int) -> Unit {
    override fun invoke(a: Any?, composer: c0.p_2, flags: Int) {
        when (branch) {
            0 -> {
                if (flags and 0x11 == 16 && composer.x()) {
                    composer.K()
                } else {
                    // The cast fails if the state holds something other than ClientClassInfo.
                    val info = state.value as ClientClassInfo
                    val viewModel = viewModel
                    val products = c0.d_2.x(viewModel.billingRepository.billingClient.productsFlow(), composer)
                    // The loading flag starts as false until the flow emits.
                    val loading = a.a_2.y(viewModel.billingRepository.billingClient.loadingFlow(), false, composer, 48)
                    val text = UiHelpers.stringResource(R.string.settings_dialog_title, composer)
                    composer.Q(5004770)
                    val restoreChanged = composer.h(viewModel)
                    var restoreRemembered = composer.G()
                    val empty = c0.l_2.a
                    // Each of the three callbacks is remembered in its own group and rebuilt only
                    // when the view model changes, so the content gets stable callback objects.
                    if (restoreChanged || restoreRemembered === empty) {
                        val reference = viewModel::onRestorePurchaseClick
                        composer.a0(reference)
                        restoreRemembered = reference
                    }
                    val onRestore = restoreRemembered as () -> Unit
                    composer.p(false)
                    composer.Q(5004770)
                    val callbackChanged = composer.h(viewModel)
                    var callbackRemembered = composer.G()
                    if (callbackChanged || callbackRemembered === empty) {
                        callbackRemembered = ScreenCallback(viewModel, 16)
                        composer.a0(callbackRemembered)
                    }
                    val onCallback = callbackRemembered as Function2<Any?, Any?, Unit>
                    composer.p(false)
                    composer.Q(5004770)
                    val handlerChanged = composer.h(viewModel)
                    var handlerRemembered = composer.G()
                    if (handlerChanged || handlerRemembered === empty) {
                        handlerRemembered = ScreenHandler(viewModel, 18)
                        composer.a0(handlerRemembered)
                    }
                    val onHandle = handlerRemembered as Function1<Any?, Unit>
                    composer.p(false)
                    UiHelpers.RestorePurchaseContent(
                        info, products, loading, viewModel.restoreDialogState, text, viewModel.uiEvents,
                        onRestore, onCallback, onHandle, composer, 0,
                    )
                    // The trailing spacer uses the scope's bottom value so the content clears the
                    // inset.
                    H.c_2.b(composer, androidx.compose.foundation.layout.d_2.e(p0.l_2.a, scope.c()))
                }
            }

            else -> {
                if (flags and 0x11 == 16 && composer.x()) {
                    composer.K()
                } else {
                    composer.Q(5004770)
                    val viewModel = viewModel
                    val changed = composer.h(viewModel)
                    var remembered = composer.G()
                    if (changed || remembered === c0.l_2.a) {
                        // Action code 7 closes the restore sheet.
                        remembered = ViewModelAction(viewModel, 7)
                        composer.a0(remembered)
                    }
                    val onDismiss = remembered as () -> Unit
                    composer.p(false)
                    l1.a(
                        onDismiss, null, viewModel.restoreSheet.sheetState, 0f, null, 0L, 0L, 0f, 0L, null,
                        StoreLambdas.restoreSheetInsets, null,
                        k0.b.b(-272361683, SheetActions(viewModel, scope, state, 0), composer), composer, 0, 3066,
                    )
                }
            }
        }
    }
}

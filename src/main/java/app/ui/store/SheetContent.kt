package app.ui.store

import Z.l1
import details.DetailsComposables
import sheets.SheetBody

/**
 * One class serves three sheet slots, selected by branch: 0 is the info sheet body, 1 is the
 * details sheet body and any other value is the details sheet itself.
 */
class SheetContent(
    val viewModel: PaywallScreenParams,
    val content: H.g0_2,
    val branch: Int,
) : (Any?, c0.p_2, Int) -> Unit {
    override fun invoke(a: Any?, composer: c0.p_2, flags: Int) {
        when (branch) {
            0 -> {
                // Skips when nothing changed and the composer allows skipping.
                if (flags and 0x11 == 16 && composer.x()) {
                    composer.K()
                } else {
                    composer.Q(5004770)
                    val viewModel = viewModel
                    val changed = composer.h(viewModel)
                    var remembered = composer.G()
                    // The dismiss action is remembered against the view model, so a new instance
                    // is made only when the view model changes.
                    if (changed || remembered === c0.l_2.a) {
                        // Action code 4 is the info-sheet dismiss; the codes 4, 5, 6 and 7 in
                        // these files differ per sheet and must not be swapped.
                        remembered = ViewModelAction(viewModel, 4)
                        composer.a0(remembered)
                    }
                    val onDismiss = remembered as () -> Unit
                    composer.p(false)
                    l1.a(
                        onDismiss, null, viewModel.infoSheet.sheetState, 0f, null, 0L, 0L, 0f, 0L, null,
                        StoreLambdas.infoSheetInsets, null,
                        k0.b.b(677438821, SheetBody(content, 6), composer), composer, 0, 3066,
                    )
                }
            }

            // Branch 1 is only built by the else branch below, as the content of the details
            // sheet.
            1 -> {
                if (flags and 0x11 == 16 && composer.x()) {
                    composer.K()
                } else {
                    // The box fills 0.9 of the available height.
                    val modifier = androidx.compose.foundation.layout.d_2.c(p0.l_2.a, 0.9f)
                    val measurePolicy = H.p_2.e(p0.b.a, false)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materialized = p0.a_2.c(composer, modifier)
                    val factory = O0.j_2.b
                    // Starts a layout node: a new one is created while inserting, otherwise the
                    // existing node is reused.
                    composer.U()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.d0()
                    }
                    c0.d_2.T(composer, measurePolicy, O0.j_2.f)
                    c0.d_2.T(composer, localMap, O0.j_2.e)
                    val setCompositeKeyHash = O0.j_2.g
                    // The key hash is written only when inserting or when it differs from the
                    // stored one, so unchanged nodes are not touched.
                    if (composer.O || composer.G() != compositeKeyHash) {
                        A.a_2.t(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    c0.d_2.T(composer, materialized, O0.j_2.d)
                    composer.Q(5004770)
                    val viewModel = viewModel
                    val changed = composer.h(viewModel)
                    var remembered = composer.G()
                    if (changed || remembered === c0.l_2.a) {
                        remembered = ViewModelAction(viewModel, 6)
                        composer.a0(remembered)
                    }
                    val onClose = remembered as () -> Unit
                    composer.p(false)
                    DetailsComposables.DetailsContent(
                        DetailsComposables.rememberDetailsState(onClose, null, null, composer, 503), null,
                        androidx.compose.foundation.layout.a_2.b(0f, 0f, 0f, content.c(), 7), composer, 0,
                    )
                    // Closes the node opened above; it must pair with the start call or the
                    // composition becomes unbalanced.
                    composer.p(true)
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
                        remembered = ViewModelAction(viewModel, 5)
                        composer.a0(remembered)
                    }
                    val onDismiss = remembered as () -> Unit
                    composer.p(false)
                    l1.a(
                        onDismiss, null, viewModel.detailsSheet.sheetState, 0f, null, 0L, 0L, 0f, 0L, null,
                        StoreLambdas.detailsSheetInsets, null,
                        k0.b.b(660992654, SheetContent(viewModel, content, 1), composer), composer, 0, 3066,
                    )
                }
            }
        }
    }
}

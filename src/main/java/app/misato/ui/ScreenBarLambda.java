/*
 * Composable body with two variants chosen by kind. Kind 0 remembers a ScreenActionLambda that
 * pops the back stack and passes it with HINT_STYLE to I0_2.m. Any other kind passes the view
 * model's snackbar host state to I0_2.l. Both variants skip their work when the change mask and
 * the composer allow it.
 */
package app.misato.ui;

import androidx.compose.runtime.Composer;
import Z.I0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenBarLambda implements Function2 {
    public final int kind;
    public final MisaToState viewModel;

    public ScreenBarLambda(MisaToState viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    // Example: changedArg 6 has low bits 6 & 3 = 2, so with getSkipping() true the
                    // body is skipped through skipToGroupEnd.
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // This startReplaceGroup is closed by the endReplaceGroup() call below. Keep both on the same path.
                        composer.startReplaceGroup(5004770);
                        MisaToState viewModel = this.viewModel;
                        boolean changed = composer.changedInstance(viewModel);
                        Object remembered = composer.rememberedValue();
                        // The action is rebuilt only when the view model instance changed or
                        // nothing is remembered yet, so recompositions reuse the same
                        // ScreenActionLambda.
                        if (changed || remembered == Composer.Companion.getEmpty()) {
                            remembered = new ScreenActionLambda(viewModel, 2);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.endReplaceGroup();
                        I0_2.m(onClick, null, false, null, null, null, StyleTokens.HINT_STYLE, composer, 805306368, 510);
                    }
                    return Unit.INSTANCE;
                }
            // Every kind other than 0 takes this branch.
            default:
                {
                    Composer composer = (Composer) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        I0_2.l(this.viewModel.snackbarHostState, null, null, composer, 0, 6);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}

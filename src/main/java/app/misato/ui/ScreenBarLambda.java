package app.misato.ui;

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
                    c0.p_2 composer = (c0.p_2) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.x()) {
                        composer.K();
                    } else {
                        // This Q is closed by the p(false) call below. Keep both on the same path.
                        composer.Q(5004770);
                        MisaToState viewModel = this.viewModel;
                        // The click lambda is rebuilt only when the view model changes or the slot
                        // is still empty. Otherwise the remembered one is reused.
                        boolean changed = composer.h(viewModel);
                        Object remembered = composer.G();
                        if (changed || remembered == c0.l_2.a) {
                            remembered = new ScreenActionLambda(viewModel, 2);
                            composer.a0(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.p(false);
                        I0_2.m(onClick, null, false, null, null, null, StyleTokens.HINT_STYLE, composer, 805306368, 510);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    c0.p_2 composer = (c0.p_2) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.x()) {
                        composer.K();
                    } else {
                        // The snackbar host is bound to the view model's snackbarHostState, so
                        // messages come from there.
                        I0_2.l(this.viewModel.snackbarHostState, null, null, composer, 0, 6);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}

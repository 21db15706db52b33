package app.misato.ui;

import H.E_2;
import Z.D0_2;
import Z.W;
import Z.Y_2;
import Z.y2_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * One class serves four bodies chosen by kind: 0 to 2 draw content, and any other kind builds an
 * E_2.
 */
public final class ScreenContentLambda implements Function2 {
    public static final ScreenContentLambda SCORE_CONTENT = new ScreenContentLambda(0);
    public static final ScreenContentLambda LABEL_CONTENT = new ScreenContentLambda(1);
    public static final ScreenContentLambda CAPTION_CONTENT = new ScreenContentLambda(2);
    public static final ScreenContentLambda OBJECT_FACTORY = new ScreenContentLambda(3);
    public final int kind;

    public ScreenContentLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    c0.p_2 composer = (c0.p_2) composerArg;
                    // When the low two bits of changedArg equal 2 and composer.x() holds, the body
                    // is skipped through K().
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.x()) {
                        composer.K();
                    } else {
                        // Kinds 0 and 1 differ only in the resource id they pass to Q.
                        y2_2.b(v2.c_2.Q(2132017648, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, null, composer, 0, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    c0.p_2 composer = (c0.p_2) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.x()) {
                        composer.K();
                    } else {
                        y2_2.b(v2.c_2.Q(2132017883, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, null, composer, 0, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    c0.p_2 composer = (c0.p_2) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.x()) {
                        composer.K();
                    } else {
                        // The tint is read from the current W value on each run, so it follows W
                        // changes.
                        D0_2.b(h8.b.L(), "Close", null, ((W) composer.k(Y_2.a)).j, composer, 48, 4);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Every kind above 2 lands here. The two Q calls open groups that the two
                    // p(false) calls close, so keep them paired and in this order.
                    c0.p_2 composer = (c0.p_2) composerArg;
                    ((Number) changedArg).intValue();
                    composer.Q(-54776200);
                    composer.Q(1961229609);
                    E_2 value = new E_2();
                    composer.p(false);
                    composer.p(false);
                    return value;
                }
        }
    }
}

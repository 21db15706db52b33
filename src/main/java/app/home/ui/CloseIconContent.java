package app.home.ui;

import Z.D0_2;
import Z.W;
import Z.Y_2;

import mc.Unit;

public final class CloseIconContent implements zc.Function2 {
    public static final CloseIconContent INSTANCE = new CloseIconContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        c0.p_2 composer = (c0.p_2) obj;
        // When the low two bits equal 2 and composer.x() is true, composer.K() runs and nothing is
        // drawn.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.x()) {
            composer.K();
        } else {
            D0_2.b(util.collections.A_2.z(), "close", null, w0.v_2.b(0.4f, ((W) composer.k(Y_2.a)).q), composer, 48, 4);
        }
        return Unit.a;
    }
}

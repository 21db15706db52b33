package app.home.ui;

import androidx.compose.runtime.Composer;
import Z.D0_2;
import Z.Y_2;

import kotlin.Unit;
import androidx.compose.material3.ColorScheme;

public final class CloseIconContent implements kotlin.jvm.functions.Function2 {
    public static final CloseIconContent INSTANCE = new CloseIconContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits equal 2 and composer.getSkipping() is true, composer.skipToGroupEnd() runs and nothing is
        // drawn.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            D0_2.b(util.collections.A_2.z(), "close", null, w0.v_2.b(0.4f, ((ColorScheme) composer.consume(Y_2.a)).q), composer, 48, 4);
        }
        return Unit.INSTANCE;
    }
}

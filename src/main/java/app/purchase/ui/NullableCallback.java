/*
 * Zero-argument callback that passes a stored image to an optional one-argument callback.
 */
package app.purchase.ui;

import kotlin.Unit;
import app.content.Image;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NullableCallback implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final Image argument;

    public NullableCallback(Function1 function1, Image image, int i) {
        this.kind = i;
        this.callback = function1;
        this.argument = image;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                Function1 function1 = callback;
                // A null callback makes the call do nothing. Both kinds behave the same, and the
                // call always returns Unit.
                if (function1 != null) {
                    function1.invoke(argument);
                }
                return Unit.INSTANCE;
            default:
                Function1 function12 = callback;
                if (function12 != null) {
                    function12.invoke(argument);
                }
                return Unit.INSTANCE;
        }
    }
}

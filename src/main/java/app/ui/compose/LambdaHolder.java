/*
 * Wraps SlotLambda bodies as composable lambdas with fixed keys. headerLambda renders the text
 * branch of kind 0, and footerLambda renders the icon branch of kind 3; StateLambda uses both for
 * the top bar.
 */
package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;


public abstract class LambdaHolder {
    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(-368361216, false, SlotLambda.INSTANCE);
    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(7999455, false, SlotLambda.iconBody);

    static {
        ComposableLambdaKt.composableLambdaInstance(727859715, false, SlotLambda.titleBody);
        ComposableLambdaKt.composableLambdaInstance(-677331963, false, SlotLambda.contentBody);
        ComposableLambdaKt.composableLambdaInstance(-1413854065, false, ResultButtonContent.INSTANCE);
    }
}

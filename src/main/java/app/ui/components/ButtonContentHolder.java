/*
 * Holds two shared composable lambdas, primaryContent and secondaryContent. Each is built once
 * from a ButtonSlotContent block when the class initializes, and every caller then reuses the same
 * instance.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ButtonContentHolder {

    public static final ComposableLambda primaryContent;

    public static final ComposableLambda secondaryContent;

    static {
        primaryContent = ComposableLambdaKt.composableLambdaInstance(-1186184265, false, ButtonSlotContent.primaryContent);
        secondaryContent = ComposableLambdaKt.composableLambdaInstance(-684117874, false, ButtonSlotContent.secondaryContent);
    }
}

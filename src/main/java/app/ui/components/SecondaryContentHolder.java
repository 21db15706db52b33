/*
 * Holds three shared composable lambdas in the header, footer and empty fields. Each is created
 * once during class initialization from a ButtonSlotContent block and reused across compositions.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SecondaryContentHolder {

    public static final ComposableLambda emptyContent;

    public static final ComposableLambda footerContent;

    public static final ComposableLambda headerContent;

    static {
        // The order of these assignments does not matter, since none of the three depends on
        // another.
        headerContent = ComposableLambdaKt.composableLambdaInstance(-1947646190, false, ButtonSlotContent.headerContent);
        footerContent = ComposableLambdaKt.composableLambdaInstance(-470176770, false, ButtonSlotContent.footerContent);
        emptyContent = ComposableLambdaKt.composableLambdaInstance(-1339697478, false, ButtonSlotContent.emptyContent);
    }
}

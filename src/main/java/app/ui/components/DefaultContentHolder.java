/*
 * Exposes defaultContent, a composable lambda built once from a ButtonSlotContent block when the
 * class initializes and shared by every caller.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DefaultContentHolder {

    public static final ComposableLambda defaultContent;

    static {
        ComposableLambdaKt.composableLambdaInstance(1073651838, false, ComposableSingletons.alternateContent);
        defaultContent = ComposableLambdaKt.composableLambdaInstance(1865605724, false, ButtonSlotContent.defaultContent);
    }
}

/*
 * Exposes one composable lambda, dialogContent. It is built once at class initialization from a
 * ButtonSlotContent block and shared by all callers.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DialogContentHolder {

    public static final ComposableLambda dialogContent;

    static {
        dialogContent = ComposableLambdaKt.composableLambdaInstance(-1821533250, false, ButtonSlotContent.dialogContent);
    }
}

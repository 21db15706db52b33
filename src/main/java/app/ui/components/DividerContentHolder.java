/*
 * Exposes separatorContent, a composable lambda built once at class initialization from a
 * ComposableSingletons block and then reused everywhere.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DividerContentHolder {

    public static final ComposableLambda separatorContent;

    static {
        separatorContent = ComposableLambdaKt.composableLambdaInstance(-1782033870, false, ComposableSingletons.separatorContent);
    }
}

/*
 * Exposes placeholderContent, a composable lambda built once from a ComposableSingletons block
 * when the class initializes and then shared.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PlaceholderContentHolder {

    public static final ComposableLambda placeholderContent;

    static {
        placeholderContent = ComposableLambdaKt.composableLambdaInstance(1107193759, false, ComposableSingletons.placeholderContent);
    }
}

/*
 * Exposes textContent, a composable lambda built once from a ComposableSingletons block when the
 * class initializes.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TextContentHolder {

    public static final ComposableLambda textContent;

    static {
        textContent = ComposableLambdaKt.composableLambdaInstance(264182997, false, ComposableSingletons.textContent);
    }
}

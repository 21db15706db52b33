/*
 * Holds one shared composable lambda wrapping EmptyStateContent under a fixed key, built once when
 * the class loads.
 */
package app.progress;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;


public abstract class QuizResultsComposables {
    public static final ComposableLambda composable = ComposableLambdaKt.composableLambdaInstance(1889281484, false, EmptyStateContent.INSTANCE);
}

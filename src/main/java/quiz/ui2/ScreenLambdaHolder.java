/*
 * Holds a single shared composable lambda, created once at class initialisation, that wraps
 * ScreenLambdaFactory index 0, the first text resource.
 */
package quiz.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ScreenLambdaHolder {
    public static final ComposableLambda lambda;

    static {
        lambda = ComposableLambdaKt.composableLambdaInstance(1590638873, false, ScreenLambdaFactory.titleTextLambda);
    }

}

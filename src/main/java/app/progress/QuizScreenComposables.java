/*
 * Holds three shared composable lambda instances, each wrapping one ResultsRowFactory block under
 * a fixed key. They are built once when the class loads and reused by every caller.
 */
package app.progress;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;


public abstract class QuizScreenComposables {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(292460658, false, ResultsRowFactory.PLACEHOLDER_ROW);

    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(79264864, false, ResultsRowFactory.BACK_ICON);

    public static final ComposableLambda thirdLambda = ComposableLambdaKt.composableLambdaInstance(-432891553, false, ResultsRowFactory.TITLE);
}

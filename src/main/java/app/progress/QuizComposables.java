/*
 * Holds three shared composable lambda instances, each wrapping one ButtonContentFactory block
 * under a fixed key. Being static final fields, they are built once when the class loads and then
 * reused.
 */
package app.progress;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;


public abstract class QuizComposables {

    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(2054831136, false, ButtonContentFactory.INFO_ICON);

    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(1073600624, false, ButtonContentFactory.BUTTON_LABEL);

    public static final ComposableLambda thirdLambda = ComposableLambdaKt.composableLambdaInstance(-756728558, false, ButtonContentFactory.TEXT_BUTTON_LABEL);
}

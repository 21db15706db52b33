/*
 * Holds thirteen composable lambdas that are created once, when the class is first initialised.
 * Each one wraps a stateless Function2 instance from ScreenLambdaFactory or ButtonLabelFactory
 * under its own fixed key. Callers read these static fields, so every caller shares one wrapper
 * object instead of building a new ComposableLambda on each composition. Every call passes false
 * as the tracked flag.
 */
package quiz.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaCache {
    public static final ComposableLambda backIconLambda;
    public static final ComposableLambda moreIconLambda;
    public static final ComposableLambda firstTextLambda;
    public static final ComposableLambda secondTextLambda;
    public static final ComposableLambda thirdTextLambda;
    public static final ComposableLambda fourthTextLambda;
    public static final ComposableLambda firstIconLambda;
    public static final ComposableLambda secondIconLambda;
    public static final ComposableLambda thirdIconLambda;
    public static final ComposableLambda fourthIconLambda;
    public static final ComposableLambda fifthIconLambda;
    public static final ComposableLambda sixthIconLambda;
    public static final ComposableLambda seventhIconLambda;

    static {
        // The thirteen keys are all distinct. Changing one makes the runtime treat that wrapper as
        // a different lambda.
        backIconLambda = ComposableLambdaKt.composableLambdaInstance(-133945601, false, ScreenLambdaFactory.backIconLambda);
        moreIconLambda = ComposableLambdaKt.composableLambdaInstance(2049113651, false, ScreenLambdaFactory.moreIconLambda);
        firstTextLambda = ComposableLambdaKt.composableLambdaInstance(-100522676, false, ButtonLabelFactory.outlinedLabel);
        secondTextLambda = ComposableLambdaKt.composableLambdaInstance(117346724, false, ButtonLabelFactory.secondTextLabel);
        thirdTextLambda = ComposableLambdaKt.composableLambdaInstance(2119232994, false, ButtonLabelFactory.thirdTextLabel);
        fourthTextLambda = ComposableLambdaKt.composableLambdaInstance(-63703043, false, ScreenLambdaFactory.fourthTextLambda);
        // Field names do not follow what is drawn. firstIconLambda wraps ScreenLambdaFactory index
        // 1, which is plain text. fifthIconLambda and seventhIconLambda below wrap indexes 7 and
        // 5, the HTML texts with an optional link.
        firstIconLambda = ComposableLambdaKt.composableLambdaInstance(-1210243556, false, ScreenLambdaFactory.secondTextLambda);
        secondIconLambda = ComposableLambdaKt.composableLambdaInstance(278437979, false, ButtonLabelFactory.fifthTextLabel);
        thirdIconLambda = ComposableLambdaKt.composableLambdaInstance(-54205159, false, ButtonLabelFactory.firstTextLabel);
        fourthIconLambda = ComposableLambdaKt.composableLambdaInstance(-1911696268, false, ScreenLambdaFactory.thirdTextLambda);
        fifthIconLambda = ComposableLambdaKt.composableLambdaInstance(69465811, false, ScreenLambdaFactory.secondLinkTextLambda);
        sixthIconLambda = ComposableLambdaKt.composableLambdaInstance(2132783516, false, ButtonLabelFactory.fourthTextLabel);
        seventhIconLambda = ComposableLambdaKt.composableLambdaInstance(1923811348, false, ScreenLambdaFactory.linkTextLambda);
    }
}

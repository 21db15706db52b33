package quiz.ui2;

/**
 * Fixed-key composable lambdas built once when the class loads, so every composition shares the
 * same instances; a key must not change while the same lambda is in use.
 */
public abstract class ComposableLambdaCache {
    public static final k0.a_2 backIconLambda;
    public static final k0.a_2 moreIconLambda;
    public static final k0.a_2 firstTextLambda;
    public static final k0.a_2 secondTextLambda;
    public static final k0.a_2 thirdTextLambda;
    public static final k0.a_2 fourthTextLambda;
    public static final k0.a_2 firstIconLambda;
    public static final k0.a_2 secondIconLambda;
    public static final k0.a_2 thirdIconLambda;
    public static final k0.a_2 fourthIconLambda;
    public static final k0.a_2 fifthIconLambda;
    public static final k0.a_2 sixthIconLambda;
    public static final k0.a_2 seventhIconLambda;

    static {
        // Each pair of key and body is fixed; swapping a body means its cached state no longer
        // matches.
        backIconLambda = new k0.a_2(-133945601, ScreenLambdaFactory.backIconLambda, false);
        moreIconLambda = new k0.a_2(2049113651, ScreenLambdaFactory.moreIconLambda, false);
        firstTextLambda = new k0.a_2(-100522676, ButtonLabelFactory.outlinedLabel, false);
        secondTextLambda = new k0.a_2(117346724, ButtonLabelFactory.secondTextLabel, false);
        thirdTextLambda = new k0.a_2(2119232994, ButtonLabelFactory.thirdTextLabel, false);
        fourthTextLambda = new k0.a_2(-63703043, ScreenLambdaFactory.fourthTextLambda, false);
        firstIconLambda = new k0.a_2(-1210243556, ScreenLambdaFactory.secondTextLambda, false);
        secondIconLambda = new k0.a_2(278437979, ButtonLabelFactory.fifthTextLabel, false);
        thirdIconLambda = new k0.a_2(-54205159, ButtonLabelFactory.firstTextLabel, false);
        fourthIconLambda = new k0.a_2(-1911696268, ScreenLambdaFactory.thirdTextLambda, false);
        fifthIconLambda = new k0.a_2(69465811, ScreenLambdaFactory.secondLinkTextLambda, false);
        sixthIconLambda = new k0.a_2(2132783516, ButtonLabelFactory.fourthTextLabel, false);
        seventhIconLambda = new k0.a_2(1923811348, ScreenLambdaFactory.linkTextLambda, false);
    }
}

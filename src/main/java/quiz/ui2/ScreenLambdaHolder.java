package quiz.ui2;

public abstract class ScreenLambdaHolder {
    /**
     * Composable lambda with a fixed key that wraps the title text body.
     */
    public static final k0.a_2 lambda;

    static {
        lambda = new k0.a_2(1590638873, ScreenLambdaFactory.titleTextLambda, false);
    }

}

package app.progress;

import internal.ComposableLambdaImpl;

public abstract class QuizComposables {

    /**
     * Each lambda has a fixed key; changing it resets any state remembered inside that lambda.
     */
    public static final ComposableLambdaImpl firstLambda = new ComposableLambdaImpl(2054831136, ButtonContentFactory.infoIconButton, false);

    public static final ComposableLambdaImpl secondLambda = new ComposableLambdaImpl(1073600624, ButtonContentFactory.iconButton, false);

    public static final ComposableLambdaImpl thirdLambda = new ComposableLambdaImpl(-756728558, ButtonContentFactory.textButton, false);
}

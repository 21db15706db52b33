package app.progress;

import internal.ComposableLambdaImpl;

public abstract class QuizScreenComposables {
    /**
     * Keys must stay unique and stable; the third one is negative, which is valid for an int key.
     */
    public static final ComposableLambdaImpl firstLambda = new ComposableLambdaImpl(292460658, ResultsRowFactory.placeholderText, false);

    public static final ComposableLambdaImpl secondLambda = new ComposableLambdaImpl(79264864, ResultsRowFactory.backIcon, false);

    public static final ComposableLambdaImpl thirdLambda = new ComposableLambdaImpl(-432891553, ResultsRowFactory.scoreRow, false);
}

package app.progress;

import internal.ComposableLambdaImpl;

/**
 * Holds a single shared lambda so every caller reuses one instance rather than allocating per
 * composition.
 */
public abstract class QuizResultsComposables {
    public static final ComposableLambdaImpl composable = new ComposableLambdaImpl(1889281484, EmptyStateContent.INSTANCE, false);
}

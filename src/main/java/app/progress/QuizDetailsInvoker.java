/*
 * Captures the arguments of one FeatureRow call so the composition runtime can run it again on
 * recomposition. invoke forwards the stored title, parameters, progress, modifier and both
 * booleans together with the composer. The changed flags come from a fixed constant with bit 1
 * set, passed through updateChangedFlags, and never from a captured value.
 */
package app.progress;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.home.QuizTopicProgressParameters;
import app.ui.widget.UiHelpers;


import kotlin.Unit;

import androidx.compose.ui.Modifier;

import quiz.QuizTopicProgress;

import kotlin.jvm.functions.Function2;

/**
 * Re-invokes the feature row with the captured arguments on recomposition.
 */
public final class QuizDetailsInvoker implements Function2 {

    public final String title;
    public final QuizTopicProgressParameters parameters;
    public final QuizTopicProgress progress;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean visible;

    public QuizDetailsInvoker(
            String title,
            QuizTopicProgressParameters parameters,
            QuizTopicProgress progress,
            Modifier modifier,
            boolean enabled,
            boolean visible,

            int flags
    ) {
        this.title = title;
        this.parameters = parameters;
        this.progress = progress;
        this.modifier = modifier;
        this.enabled = enabled;
        this.visible = visible;

    }

    /**
     * Only the first argument is used, and it must be a Composer. The runtime's changed value in
     * the second argument is not read.
     */
    @Override public final Object invoke(Object composer, Object changed) {
        UiHelpers.FeatureRow(
                title,
                parameters,
                progress,
                modifier,
                enabled,
                visible,
                (Composer) composer, RecomposeScopeImplKt.updateChangedFlags( 221184 | 1)
        );
        // Returns Unit to satisfy the Function2 contract.
        return Unit.INSTANCE;
    }
}

/*
 * Captures the arguments of one LabeledProgressBar call so the composition runtime can call it
 * again when its scope recomposes. invoke takes the composer, replays every stored field in
 * signature order, and passes the stored changed mask with bit 1 set through updateChangedFlags,
 * followed by extraFlags unchanged.
 */
package app.progress;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui.widget.UiHelpers;


import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/**
 * Re-invokes the progress row with the captured arguments on recomposition.
 */
public final class QuizContentInvoker implements Function2 {

    public final int progress;
    public final int max;
    public final int width;
    public final boolean clickable;
    public final boolean enabled;
    public final String label;
    public final boolean reversed;

    /**
     * This is the caller's changed bitmask at the time of capture. invoke ORs in 1 before
     * rebuilding the flags.
     */
    public final int changed;
    public final int extraFlags;

    public QuizContentInvoker(
            int progress,
            int max,
            int width,
            boolean clickable,
            boolean enabled,
            String label,
            boolean reversed,


            int changed,
            int extraFlags
    ) {
        this.progress = progress;
        this.max = max;
        this.width = width;
        this.clickable = clickable;
        this.enabled = enabled;
        this.label = label;
        this.reversed = reversed;
        this.changed = changed;
        this.extraFlags = extraFlags;
    }

    /**
     * The first argument must be a Composer or the cast fails. The second parameter is not read;
     * this.changed is used in its place.
     */
    @Override public final Object invoke(Object composer, Object changed) {
        // Argument order must match the LabeledProgressBar signature, with the composer before both flag
        // values.
        UiHelpers.LabeledProgressBar(
                progress,
                max,
                width,
                clickable,
                enabled,
                label,
                reversed,
                (Composer) composer,  RecomposeScopeImplKt.updateChangedFlags( this.changed | 1),
                extraFlags
        );
        // The runtime expects a Kotlin function result, so Unit is returned.
        return Unit.INSTANCE;
    }
}

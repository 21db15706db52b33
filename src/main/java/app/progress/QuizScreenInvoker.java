/*
 * Captures the arguments of one ProgressRow call so the composition runtime can run it again on
 * recomposition. invoke replays the label, counts, width, modifier, color and four booleans with
 * the composer. It passes the stored changed mask with bit 1 set through updateChangedFlags, then
 * a literal 0 as the last argument.
 */
package app.progress;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui.widget.UiHelpers;


import kotlin.Unit;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/**
 * Re-invokes the labeled progress bar with the captured arguments on recomposition.
 */
public final class QuizScreenInvoker implements Function2 {

        public final String label;
        /**
         * Holds the constructor's progress argument under the name selected.
         */
        public final int selected;
        public final int total;
        public final int width;
        public final Modifier modifier;
        public final int color;
        public final boolean enabled;
        public final boolean hasProgress;
        public final boolean highlighted;
        public final boolean animated;

        /**
         * This is the changed mask from capture time. invoke reads this field instead of its own
         * second parameter.
         */
        public final int changed;

        public QuizScreenInvoker(
                String label,
                int progress,
                int total,
                int width,
                Modifier modifier,
                int color,
                boolean enabled,
                boolean hasProgress,
                boolean highlighted,
                boolean animated,
                int changed

        ) {

            this.label = label;
            this.selected = progress;
            this.total = total;
            this.width = width;
            this.modifier = modifier;
            this.color = color;
            this.enabled = enabled;
            this.hasProgress = hasProgress;
            this.highlighted = highlighted;
            this.animated = animated;
            this.changed = changed;
        }

        /**
         * The first argument must be a Composer for the cast to succeed. The trailing 0 is passed
         * whatever was captured, since no second flag value is stored.
         */
        @Override public final Object invoke(Object composer, Object changed) {
            UiHelpers.ProgressRow(label, selected, total, width, modifier, color, enabled, hasProgress, highlighted, animated, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags( this.changed | 1), 0);
            return Unit.INSTANCE;
        }
    }

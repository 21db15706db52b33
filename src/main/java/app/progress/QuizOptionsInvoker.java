/*
 * Captures the arguments of one ProgressBar call so the composition runtime can call it again on
 * recomposition. invoke replays value, max, modifier, background color and both booleans with the
 * composer. The stored changed mask gets bit 1 set and passes through updateChangedFlags before it
 * reaches ProgressBar.
 */
package app.progress;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui.widget.UiHelpers;


import kotlin.Unit;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/**
 * Re-invokes the progress bar with the captured arguments on recomposition.
 */
public final class QuizOptionsInvoker implements Function2 {

            /**
             * Holds the constructor's progress argument under the name value.
             */
            public final int value;
            public final int max;
            public final Modifier modifier;
            public final int backgroundColor;
            public final boolean enabled;
            public final boolean animated;
            /**
             * This is the caller's changed mask from capture time. It is kept apart from invoke's
             * own second parameter, which is not read.
             */
            public final int changed;

            public QuizOptionsInvoker(
                    int progress,
                    int max,
                    Modifier modifier,
                    int backgroundColor,
                    boolean enabled,
                    boolean animated,

                    int changed
            ) {
                this.value = progress;
                this.max = max;
                this.modifier = modifier;
                this.backgroundColor = backgroundColor;
                this.enabled = enabled;
                this.animated = animated;

                this.changed = changed;
            }

            /**
             * The first argument is cast to Composer, so the runtime must pass the active composer
             * there.
             */
            @Override public final Object invoke(Object composer, Object changed) {
                UiHelpers.ProgressBar(
                        value,
                        max,
                        modifier,
                        backgroundColor,
                        enabled,
                        animated,
                        (Composer) composer,
                         RecomposeScopeImplKt.updateChangedFlags( this.changed | 1)
                );
                // Unit is returned as the Kotlin result of the lambda.
                return Unit.INSTANCE;
            }
        }

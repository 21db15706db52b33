/*
 * Provides two lazy-list item bodies, selected by kind. They differ only in the state type they
 * expect in value and the kind they pass on to QuizScreenContent. Each folds the scope's change
 * state into the changed bits and skips when the composer allows it. Otherwise it wraps
 * QuizScreenContent, built from all five captured fields, in TitledSurface with an animateItem
 * modifier. Any other kind composes nothing.
 */
package app.firebase.decode

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import app.quiz.state.FailedPreviously
import app.quiz.state.FailedYesterday

class QuizComposeLambda(
    val state: Any?,
    val input: Any?,
    val extra: Any?,
    val value: Any?,
    val callback: Any?,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        // The captured fields are cast only inside a branch, so a field of the wrong type throws
        // ClassCastException during composition, not at construction.
        when (kind) {
            0 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                var i = changed
                if ((changed and 6) == 0) {
                    val parameterBits = if (composer.changed(scope)) 4 else 2
                    i = (parameterBits) or changed
                }

                // Mask 19 covers bit 0 and bits 1 and 4, and the group is skipped only at 18. For
                // example, a caller passing 16 with an unchanged scope gives i = 18, which skips
                // when composer.skipping is true.
                if ((i and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // animateItem is an extension on LazyItemScope, so the modifier must be built
                    // inside with(scope).
                    val modifier = with(scope) { Modifier.animateItem() }
                    val categoryId = value as FailedYesterday
                    // This local shadows the callback field, so the rest of the branch sees the
                    // State cast.
                    val callback = this.callback as State<*>
                    val quizManager = state as QuizManager
                    val quizLanguage = input as String
                    val cause = extra as String
                    android.support.v4.media.session.b.TitledSurface(
                        null,
                        modifier,
                        0.0f,
                        0.0f,
                        null,
                        composableLambda(composer, -1556457375, true, QuizScreenContent(quizManager, quizLanguage, cause, categoryId, callback, 0)),
                        composer,
                        196608,
                        29,
                    )
                }
                return Unit
            }

            1 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                var i = changed
                if ((changed and 6) == 0) {
                    val parameterBits = if (composer.changed(scope)) 4 else 2
                    i = (parameterBits) or changed
                }
                if ((i and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = with(scope) { Modifier.animateItem() }
                    // The flow matches kind 0, but value must be a FailedPreviously, and
                    // QuizScreenContent gets kind 1 under its own lambda key.
                    val categoryId = value as FailedPreviously
                    val callback = this.callback as State<*>
                    val quizManager = state as QuizManager
                    val quizLanguage = input as String
                    val cause = extra as String
                    android.support.v4.media.session.b.TitledSurface(
                        null,
                        modifier,
                        0.0f,
                        0.0f,
                        null,
                        composableLambda(composer, -246783130, true, QuizScreenContent(quizManager, quizLanguage, cause, categoryId, callback, 1)),
                        composer,
                        196608,
                        29,
                    )
                }
                return Unit
            }

        }
        // Reached only when kind matched neither branch.
        return Unit
    }
}

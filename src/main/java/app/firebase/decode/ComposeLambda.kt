/*
 * Dispatches one Function4 entry point to four composable bodies chosen by kind. Each body reads
 * its arguments as a scope or padding, a second value, a Composer and the changed bits, and casts
 * the single captured object to whatever that branch needs. Kind 0, kind 2 and the fallback fold
 * the first argument's change state into the changed bits. They skip the group when the composer
 * allows it and otherwise emit their content. Kind 1 has no skip test and emits only when its flag
 * is true.
 */
package app.firebase.decode

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import app.auth.ui.MisaToComposables
import quiz.ui2.ComposableLambdaCache
import app.ui2.AppUtils
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import app.compose.compose
import androidx.compose.foundation.layout.Column
import androidx.compose.animation.AnimatedContentScope

class ComposeLambda(
    val captured: Any?,
    val kind: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ): Any {
        // Any kind other than 0, 1 or 2 falls to the else branch, so captured must then be a
        // ComposableLambdaCache and p2 a Function0; a mismatched cast throws ClassCastException.
        when (kind) {
            0 -> {
                val scope = p1 as LazyItemScope
                (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                var i = changed
                // When the caller left the scope's change bits (mask 6) unset, they are filled in
                // here: 4 if the composer saw the scope change, 2 if it is the same.
                if ((changed and 6) == 0) {
                    // For example, changed = 0 with an unchanged scope gives i = 2, and 2 and 0x83
                    // is 2, not 130, so the content is emitted.
                    val parameterBits = if (composer.changed(scope)) 4 else 2
                    i = (parameterBits) or changed
                }
                // Skip when nothing changed and the composer allows skipping.
                if ((i and 0x83) == 130 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The nested lambda is built with composableLambda under a fixed key so its
                    // group keeps the same identity across recompositions.
                    android.support.v4.media.session.b.TitledSurface(
                        null,
                        with(scope) { Modifier.animateItem() },
                        0.0f,
                        0.0f,
                        null,
                        composableLambda(composer, 2086461529, true, QuizItemContent(captured as QuizManager, 1)),
                        composer,
                        196608,
                        29,
                    )
                }
                return Unit
            }

            1 -> {
                val scope = p1 as AnimatedContentScope
                val showSwipeHint = p2 as Boolean
                val composer = p3 as Composer
                (p4 as Number).toInt()
                // Nothing is emitted while showSwipeHint is false; p4 is read only for its type
                // check.
                if (showSwipeHint) {
                    // The captured lambda is invoked with the Column's scope as its first argument
                    // and 0 as its changed bits.
                    composer.compose { Column { (captured as ComposableLambda).invoke(this, composer, 0) } }
                }
                return Unit
            }

            2 -> {
                val innerPadding = p1 as PaddingValues
                p2 as Function0<Unit>
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                var i = changed
                if ((changed and 6) == 0) {
                    i = i or (if (composer.changed(innerPadding)) 4 else 2)
                }
                if ((i and 0x83) == 130 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val language = captured as String
                    // Shifting i left by 6 and masking with 0x380 moves the padding's change bits
                    // into the callee's third-parameter slot; i = 4 gives 256, i = 2 gives 128.
                    AppUtils.drawLabelledText(
                        language,
                        null,
                        innerPadding,
                        composer,
                        (i shl 6) and 0x380,
                    )
                }
                return Unit
            }

            else -> {
                val innerPadding = p1 as PaddingValues
                val onDismiss = p2 as Function0<Unit>
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                var i = changed
                if ((changed and 6) == 0) {
                    i = i or if (composer.changed(innerPadding)) 4 else 2
                }
                // The onDismiss lambda uses the next slot (mask 48): 32 if the instance changed,
                // 16 if not, and changedInstance compares by reference.
                if ((changed and 48) == 0) {
                    i = i or if (composer.changedInstance(onDismiss)) 32 else 16
                }
                // Skipping needs bit 0 clear and bits 1, 4 and 7 set. With both parameters
                // unchanged and changed = 0, i is 18, and 18 and 147 is 18, so bit 7 must come
                // from the caller.
                if ((i and 147) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The state built by rememberContentState from onDismiss and the captured
                    // cache is passed to Content along with the padding, whose change bits are
                    // shifted as in kind 2.
                    MisaToComposables.Content(
                        MisaToComposables.rememberContentState(
                            onDismiss,
                            null,
                            captured as ComposableLambdaCache,
                            composer,
                            0x1D7,
                        ),
                        null,
                        innerPadding,
                        composer,
                        (i shl 6) and 0x380,
                    )
                }
                return Unit
            }
        }
    }

}

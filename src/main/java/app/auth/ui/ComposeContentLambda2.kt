/*
 * Supplies composable slot content whose branch is fixed by kind, with payload cast to a different
 * type in each branch and enabled steering what is drawn. Kinds 0, 1 and 3 and above run as
 * row-scoped content. Kind 2 instead takes a handler as its first argument and builds a nested
 * composable lambda. Every branch first checks the change flags and the composer's skipping state,
 * and jumps to the group end when nothing needs recomposing.
 */
package app.auth.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda

import app.config4.ContentKind
import app.dialog.DialogContentLambda
import app.ui3.FlagCallback
import app.scheduling.DocumentRefFactory
import app.serialization.ProviderState
import com.zalvovik.testapp.ui.quiz.result.QuizResultParameters
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.compose
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.ui.res.stringResource

internal class ComposeContentLambda2(@JvmField val kind: Int, @JvmField val payload: Any?, @JvmField val enabled: Boolean) : (Any?, Any?, Any?) -> Any? {

    /**
     * Fixes kind 1, so payload is the user state read by the name branch.
     */
    constructor(payload: ProviderState?, enabled: Boolean) : this(1, payload, enabled)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // With changed 16 the masked value is 16, so the body is skipped if the composer
                // is skipping; with changed 0 or 17 it recomposes.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The replace group brackets the remembered slot so it keeps the same position
                    // in the slot table across recompositions.
                    composer.startReplaceGroup(5004770)
                    val action = payload as () -> Any?
                    val actionChanged = composer.changed(action)
                    var remembered = composer.rememberedValue()
                    // reuse the remembered change handler unless the action changed
                    if (actionChanged || remembered === Composer.Empty) {
                        // The remembered handler is a kind-0 SemanticsLambda, which casts its
                        // argument to Boolean, discards it and calls action.
                        remembered = SemanticsLambda(0, action)
                        composer.updateRememberedValue(remembered)
                    }
                    val onChange = remembered as (Any?) -> Any?
                    composer.endReplaceGroup()
                    androidx.compose.material3.a_2.a(enabled, onChange, null, false, null, composer, 0)
                }
                return Unit
            }
            1 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val state = payload as ProviderState?
                    val text = state?.userName ?: "Loading..."
                    composer.compose {
                        Text(
                            text, modifier = DocumentRefFactory.placeholder(Modifier, enabled)
                        )
                    }
                }
                return Unit
            }
            2 -> {
                val handler = p1 as () -> Any?
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // When the caller leaves bits 1 and 2 unset, they are filled from the handler: 4
                // if its instance changed, else 2. With changed 16 and the same handler, dirty is
                // 18 and masks to 18, so the body can be skipped; with a new handler dirty is 20,
                // which masks to 16 and recomposes.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changedInstance(handler)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val callback = payload as FlagCallback
                    // composableLambda keeps the nested lambda under a fixed key with tracking on,
                    // wrapping enabled, the handler and the callback in a DialogContentLambda.
                    w5.e_2.a(48, composer, composableLambda(composer, -948317881, true, DialogContentLambda(enabled, handler, callback)), false)
                }
                return Unit
            }
            else -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    // When disabled, an icon, an 8 dp spacer and a caption are drawn; when
                    // enabled, a 24 dp progress indicator with a 2 dp stroke replaces them. Each
                    // side has its own replace group, so switching between them does not misalign
                    // remembered slots.
                    if (!enabled) {
                        composer.startReplaceGroup(-74098888)
                        composer.compose { Icon(android.support.v4.media.session.b.refreshIcon(), contentDescription = "") }
                        composer.compose { Spacer(modifier.width(8f.dp)) }
                        val params = payload as QuizResultParameters
                        // Case studies get a fixed caption; every other content kind gets a
                        // caption formatted with the item count, so 5 items pass 5 as the format
                        // argument.
                        when (params.contentKind) {
                            ContentKind.CaseStudies -> {
                                composer.startReplaceGroup(828903815)
                                val casesText = composer.compose { stringResource(2132017236) }
                                composer.compose { Text(casesText, textAlign = androidx.compose.ui.text.style.TextAlign.Center) }
                                composer.endReplaceGroup()
                            }
                            else -> {
                                composer.startReplaceGroup(828907608)
                                val count = params.items.size
                                val terms = composer.compose { stringResource(2132017233, count) }
                                composer.compose { Text(terms, textAlign = androidx.compose.ui.text.style.TextAlign.Center) }
                                composer.endReplaceGroup()
                            }
                        }
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-73487072)
                        val colors = composer.compose { MaterialTheme.colorScheme }
                        val borderColor = colors.b
                        val size = modifier.size(24f.dp)
                        composer.compose { CircularProgressIndicator(size, color = borderColor, strokeWidth = 2f.dp) }
                        composer.endReplaceGroup()
                    }
                }
                return Unit
            }
        }
    }
}

// Kinds 0, 1 and 2 of ComposeBuilder (a sign-in provider button, a composable lambda handed a list, a subtopic's video
// card over LockedButtonContent, TapTiming and SubtopicQuiz members not in the tree) with the constructors of kinds 0
// and 1; only the quiz page's top bar constructs one (kind 3); kept out of the build.
package app.auth.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda

import app.content.Question
import app.course.SubtopicQuiz
import app.firebase.decode.LockedButtonContent
import app.quiz.QuizClickAction
import app.course2.QuizScreenState
import quiz.ui2.ComposableLambdaCache
import quiz.ui2.QuizActions
import app.billing3.ScreenActions
import app.serialization.AuthProvider
import com.zalvovik.testapp.ui.quiz.quiz.QuizViewModel
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import app.compose.compose
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.Brush


/**
 * Holds one of three composable bodies and picks it by kind; the two constructors set kinds 1 and
 * 0, and for kind 2 invoke reads owner as a SubtopicQuiz, item as a QuizScreenState and enabled as
 * the locked flag.
 */
class ComposeBuilderParts {
    private val kind: Int
    private val owner: Any?
    private val item: Any?
    private val enabled: Boolean

    /**
     * In every branch p2 is the Composer and p3 the changed bitmask; p1 is a scope for kinds 0 and
     * 2 and the checked Boolean for kind 1.
     */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                // The body is skipped only when bit 4 is set, bit 0 is clear and the composer is
                // skipping; flags 0x10 can skip, while 0x11 or 0x00 always recompose.
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The button is the inverse of the field: enabled = true gives a disabled
                    // button.
                    val buttonEnabled = !enabled
                    composer.startReplaceGroup(-1633490746)
                    val onSelect = this.owner as (Any?) -> Any?
                    val ownerChanged = composer.changed(onSelect)
                    val provider = this.item as AuthProvider
                    // The TapTiming is rebuilt only when the callback instance or the provider's
                    // ordinal changes; otherwise the remembered one is reused, so onClick keeps
                    // its identity across recompositions.
                    val changed = ownerChanged or composer.changed(provider.ordinal)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered == Composer.Empty) {
                        remembered = TapTiming(onSelect, provider, 0)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    composer.compose {
                        TextButton(
                            onClick, enabled = buttonEnabled,
                            content = ExplanationPart.buttonContent as @Composable RowScope.() -> Unit
                        )
                    }
                }
                return Unit
            }

            1 -> {
                val checked = p1 as Boolean
                val composer = p2 as Composer
                var changedFlags = (p3 as Number).toInt()
                // When bits 1–2 (mask 6) are zero, the caller gave no change state for checked, so
                // it is compared here: 4 means changed, 2 means the same.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or if (composer.changed(checked)) 4 else 2
                }
                // Skips only when the flags and 0x13 equal 18 (checked unchanged, bit 4 set, bit 0
                // clear) and the composer is skipping; 0x12 can skip, 0x14 always runs.
                if ((changedFlags and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Moves checked's three bits (1–3) into bits 10–12, the slot of invoke's
                    // fourth argument, and sets the second argument's slot (bits 4–6) to 3; 0x14
                    // gives 0x2800 and 0x1c00 = 0x0800, then 0x0830.
                    val flags = (changedFlags shl 9) and 0x1c00 or 0x30
                    (this.owner as ComposableLambda).invoke(this.item, true, this.enabled, checked, composer, flags)
                }
                return Unit
            }

            2 -> {
                // Kind 2: a Box with the subtopic image centred, and a full-size column with a
                // gradient and the text drawn over it.
                p1 as ColumnScope
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifierCompanion = Modifier
                    composer.compose {
                        Box(modifierCompanion) {

                            val boxScope = this
                            val subtopicPartial = this@ComposeBuilderParts.owner as SubtopicQuiz
                            val subtopic = subtopicPartial.subtopic
                            val htmlDescription = subtopic.htmlDescription.text
                            android.support.v4.media.session.b.NetworkImage(
                                htmlDescription,
                                subtopic.title,
                                with(boxScope) { modifierCompanion.align(Alignment.Center) },
                                1,
                                200,
                                0.0f,
                                0.0f,
                                null,
                                false,
                                composer,
                                27648,
                                992
                            )

                            val arrangement = Arrangement.Top
                            val columnModifier = with(boxScope) { Modifier.matchParentSize() }
                            val black = Color.Black
                            // Opaque black at the top fades to 64% black at the middle and to
                            // transparent at the bottom, so the white title at the top sits on the
                            // darkest part.
                            val gradientStops = arrayOf(
                                Pair(0.0f, black.copy(alpha = 1.0f)),
                                Pair(0.5f, black.copy(alpha = 0.64f)),
                                Pair(1.0f, Color.Transparent)
                            )
                            val gradientModifier = columnModifier.background(Brush.verticalGradient(*gradientStops))
                            val padding = 8f
                            // The padding is 8dp at the start, end and bottom and 12dp at the top.
                            val paddedModifier =
                                gradientModifier.padding(start = padding.dp, top = 12f.dp, end = padding.dp, bottom = padding.dp)
                            val video = subtopic.video
                            composer.compose {
                                Column(paddedModifier, verticalArrangement = arrangement) {

                                    val color = Color.White
                                    composer.compose { Text(subtopic.title, color = color) }

                                    // Replace groups wrap each conditional block so Compose can
                                    // tell the two branches apart; each start must be matched by
                                    // its endReplaceGroup even when the condition is false.
                                    composer.startReplaceGroup(-2140215974)
                                    if (video.url.length > 0) {
                                        // The pair must hold a number first and a number second:
                                        // the first is formatted as a Long and the second as an
                                        // Int into the caption string.
                                        val detail = subtopic.detailLazy.value as Pair<*, *>
                                        val formatArgs = arrayOf<Any>(
                                            (detail.first as Number).toLong(),
                                            (detail.second as Number).toInt()
                                        )
                                        val caption = stringResource(2132017877, *formatArgs)
                                        val captionStyle = MaterialTheme.typography.bodySmall
                                        composer.compose {
                                            Text(
                                                caption, color = color.copy(alpha = 0.64f), style = captionStyle
                                            )
                                        }
                                    }
                                    composer.endReplaceGroup()
                                }
                            }

                            composer.startReplaceGroup(-488710059)
                            // Uses the same empty-URL check as the caption, so a subtopic without
                            // a video gets neither the caption nor the button.
                            if (video.url.length > 0) {
                                val buttonModifier = with(boxScope) { modifierCompanion.align(Alignment.BottomStart) }.padding(start = padding.dp, top = padding.dp, bottom = padding.dp)
                                // Content padding is 16dp at the start, 8dp at the top, 24dp at
                                // the end and 8dp at the bottom.
                                val contentPadding = PaddingValues(16f.dp, padding.dp, 24f.dp, padding.dp)

                                composer.startReplaceGroup(-1746271574)
                                val locked = this@ComposeBuilderParts.enabled
                                val lockedChanged = composer.changed(locked)
                                val screenState = this@ComposeBuilderParts.item as QuizScreenState
                                // A new QuizClickAction of kind 0 is built when the locked flag,
                                // the screen state instance or the subtopic instance changes;
                                // otherwise the remembered one is reused.
                                val changed = lockedChanged or composer.changedInstance(screenState) or composer.changedInstance(subtopicPartial)
                                var remembered = composer.rememberedValue()
                                if (changed || remembered == Composer.Empty) {
                                    remembered = QuizClickAction(0, screenState, subtopicPartial, locked)
                                    composer.updateRememberedValue(remembered)
                                }
                                val onClick = remembered as () -> Unit
                                composer.endReplaceGroup()

                                composer.compose {
                                    Button(
                                        onClick, modifier = buttonModifier, contentPadding = contentPadding,
                                        content = composableLambda(composer, 1225354000, true, LockedButtonContent(4, locked)) as @Composable RowScope.() -> Unit
                                    )
                                }
                            }
                            composer.endReplaceGroup()
                        }
                    }
                }
                return Unit
            }

        }
        return Unit
    }

    /**
     * Kind 1: owner is called with item, true, enabled and the checked value that invoke receives.
     */
    constructor(owner: ComposableLambda, item: List<*>, enabled: Boolean) {
        this.kind = 1
        this.owner = owner
        this.item = item
        this.enabled = enabled
    }

    /**
     * Kind 0: enabled comes first here, unlike in the kind-1 constructor; owner receives the
     * provider when the button is tapped.
     */
    constructor(
        enabled: Boolean,
        owner: (Any?) -> Any?,
        item: AuthProvider
    ) {
        this.kind = 0
        this.enabled = enabled
        this.owner = owner
        this.item = item
    }
}

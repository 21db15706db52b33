/*
 * Renders two icon buttons inside a Row: a voice-over button and a more-actions button. The
 * voice-over click is remembered against the locked flag, the question and the screen state; the
 * more-actions click is remembered against the screen state alone. invoke receives the RowScope,
 * the Composer and the changed flags. It follows the remember pattern: read rememberedValue,
 * rebuild when an input changed or the slot holds Composer.Empty, then store the new value. Every
 * startReplaceGroup must be matched by endReplaceGroup in the same order, or the slot table
 * misaligns on recomposition.
 */
package app.auth.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda

import app.content.Question
import app.quiz.QuizClickAction
import quiz.ui2.ComposableLambdaCache
import quiz.ui2.QuizActions
import quiz.ui2.VoiceOverIconLambda
import com.zalvovik.testapp.ui.quiz.quiz.QuizScreenState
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
 * One invoke shared by several composable lambdas; kind selects the body, and owner and item are
 * cast per branch, so constructors must supply matching types. Only kind 3, the quiz page's top-bar
 * actions, is built; the others stand in ComposeBuilderParts.kt.
 */
class ComposeBuilder : Function3<Any?, Any?, Any?, Any?> {
    /**
     * invoke's when has only an else branch, so every kind value runs the same top-bar body.
     */
    @JvmField val kind: Int
    @JvmField val owner: Any?
    @JvmField val enabled: Boolean
    /**
     * Must be a Question, and owner must be a QuizScreenState; both are cast without checks.
     */
    @JvmField val item: Any?

    constructor(kind: Int, owner: Any?, item: Any?, enabled: Boolean) {
        this.kind = kind
        this.owner = owner
        this.enabled = enabled
        this.item = item
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            else -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                // When the flags report unchanged inputs and the composer can skip, the whole
                // group is skipped and the previous output stays.
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Opens the outer group, closed after the first button; the more-actions
                    // button sits outside it.
                    composer.startReplaceGroup(1727896297)
                    val quizViewModel = this.owner as QuizScreenState

                    composer.startReplaceGroup(-1746271574)
                    val locked = this.enabled
                    val lockedChanged = composer.changed(locked)
                    val question = this.item as Question
                    // Uses non-short-circuit or so that every changed call runs and records its
                    // input in the slot table, even when an earlier one already reported a change.
                    val changed = lockedChanged or composer.changedInstance(question) or composer.changedInstance(quizViewModel)
                    var remembered = composer.rememberedValue()
                    val empty = Composer.Empty
                    // A new QuizClickAction is built only on first composition or when an input
                    // changed; otherwise the same instance is reused, keeping onClick stable for
                    // IconButton.
                    if (changed || remembered == empty) {
                        remembered = QuizClickAction(1, question, quizViewModel, locked)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()

                    composer.compose {
                        IconButton(
                            onClick,
                            content = composableLambda(composer, 671295864, true, VoiceOverIconLambda(locked)) as @Composable () -> Unit
                        )
                    }
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(5004770)
                    val viewModelChanged = composer.changedInstance(quizViewModel)
                    var rememberedAction = composer.rememberedValue()
                    // The more-actions click is rebuilt only when the screen state instance
                    // changes, since it depends on nothing else.
                    if (viewModelChanged || rememberedAction == empty) {
                        rememberedAction = QuizActions(quizViewModel, 8)
                        composer.updateRememberedValue(rememberedAction)
                    }
                    val onActionClick = rememberedAction as () -> Unit
                    composer.endReplaceGroup()

                    composer.compose {
                        IconButton(
                            onActionClick, content = ComposableLambdaCache.moreIconLambda as @Composable () -> Unit
                        )
                    }
                }
                return Unit
            }
        }
    }
}

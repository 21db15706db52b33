/*
 * Draws the action area of a recommendation card: a loading text while isLoading is set, otherwise
 * a full-width tonal button that starts the quiz. While quizLoadingIdState holds this card's
 * itemId, the button is disabled and shows a spinner through LockedButtonContent. QuizStartAction
 * sets that id on click. The click handler is remembered and rebuilt only when one of its inputs
 * changes.
 */
package app.firebase.decode

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.FilledTonalButton
import app.compose.compose
import app.compose.slot
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier

class RecommendQuizCard(
    private val isLoading: Boolean,
    private val viewModel: QuizManager,
    private val itemId: String,
    private val featureId: String,
    private val dailyStatIds: List<Any?>,
    private val questionIds: List<Any?>,
    private val quizTitle: String,
    private val isYesterday: Boolean,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, flags: Int) {
        if ((flags and 0x11) != 16 || !composer.skipping) {
            if (isLoading) {
                composer.startReplaceGroup(187242976)
                android.support.v4.media.session.b.LoadingText(null, composer, 0)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(187336193)
                val viewModel = viewModel
                val isSelected = viewModel.quizLoadingIdState.value == itemId
                val enabled = !isSelected
                val modifier = Modifier.fillMaxWidth(1f)
                composer.startReplaceGroup(-1224400529)
                val selectionChanged = composer.changed(isSelected)
                // The non-short-circuit or makes every changed call run on each composition, which
                // keeps the composer's recorded values in step; a short-circuit would skip the
                // later checks once one input had changed.
                val inputsChanged = composer.changedInstance(viewModel) or selectionChanged or
                    composer.changed(itemId) or
                    composer.changed(featureId) or
                    composer.changedInstance(dailyStatIds) or
                    composer.changedInstance(questionIds) or
                    composer.changed(quizTitle) or
                    composer.changed(isYesterday)
                val remembered = composer.rememberedValue()
                // Example: when the manager sets quizLoadingIdState to this itemId, isSelected
                // turns true and selectionChanged fires. A new QuizStartAction with isLoading true
                // then replaces the old handler, so a stray click returns at once.
                val onClickFn = if (inputsChanged || remembered == Composer.Empty) {
                    val newFn = QuizStartAction(
                        isSelected,
                        viewModel,
                        itemId,
                        featureId,
                        dailyStatIds,
                        questionIds,
                        quizTitle,
                        isYesterday,
                    )
                    composer.updateRememberedValue(newFn)
                    newFn
                } else {
                    remembered
                }
                composer.endReplaceGroup()
                @Suppress("UNCHECKED_CAST")
                composer.compose {
                    FilledTonalButton(
                        onClickFn as () -> Unit, modifier = modifier, enabled = enabled,
                        content = composableLambda(composer, -930837863, true, LockedButtonContent(0, isSelected)).slot<@Composable RowScope.() -> Unit>()
                    )
                }
                // Closes the group opened for the button branch; the group holding the remembered
                // handler was already closed inside it.
                composer.endReplaceGroup()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}

/*
 * Renders the title area of an animated content switch from the expanded flag it is given. When
 * expanded, it remembers three StateSetter callbacks, one bound to titleState and two to
 * selectedState. It passes them to nc.A_2.l together with the current title, the selected flag and
 * a composable lambda that QuizUiLambda builds over titleState, selectedState and content. When
 * collapsed, it shows a one-line ellipsized Text of the Header title that h8.b.P yields from
 * messageState's value. The four MutableState fields are shared by both branches and by the
 * callbacks and lambda built here.
 */
package app.purchase.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.MutableState
import common.StateSetter
import model.Header
import raldarel.QuizUiLambda
import app.result.Result
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextOverflow
import app.compose.compose
import androidx.compose.animation.AnimatedContentScope

class AnimatedTitleContent(
    val titleState: MutableState<String>,
    val selectedState: MutableState<Boolean>,
    val content: MutableState<*>,
    val messageState: MutableState<Result<*>>
) : (AnimatedContentScope, Boolean, Composer, Int) -> Unit {

    override fun invoke(scope: AnimatedContentScope, expanded: Boolean, composer: Composer, changed: Int) {
        if (expanded) {
            // Each branch opens a replace group with its own key, so flipping expanded swaps one
            // branch's slots for the other's instead of reusing them.
            composer.startReplaceGroup(578799791)
            val titleState = this.titleState
            val title = titleState.value
            composer.startReplaceGroup(5004770)
            val titleChanged = composer.changed(titleState)
            var onTitleChange = composer.rememberedValue()
            val empty = Composer.Empty
            // Composer.Empty marks a slot with nothing stored yet. The setter is therefore built
            // on first composition and rebuilt only when the titleState instance itself changes;
            // otherwise the cached callback is reused.
            if (titleChanged || onTitleChange === empty) {
                onTitleChange = StateSetter(titleState, 4)
                composer.updateRememberedValue(onTitleChange)
            }
            val onTitleChangeHandler = onTitleChange as (String) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(5004770)
            val selectedState = this.selectedState
            val selectedChanged = composer.changed(selectedState)
            var onActiveChange = composer.rememberedValue()
            if (selectedChanged || onActiveChange === empty) {
                onActiveChange = StateSetter(selectedState, 5)
                composer.updateRememberedValue(onActiveChange)
            }
            val onActiveChangeHandler = onActiveChange as (Boolean) -> Unit
            composer.endReplaceGroup()
            val selected = selectedState.value
            composer.startReplaceGroup(5004770)
            // Each remembered callback reads its own slot in call order, so these three groups
            // must stay in the same order on every composition.
            val selectedChangedAgain = composer.changed(selectedState)
            var onToggle = composer.rememberedValue()
            if (selectedChangedAgain || onToggle === empty) {
                onToggle = StateSetter(selectedState, 6)
                composer.updateRememberedValue(onToggle)
            }
            val onToggleHandler = onToggle as (Boolean) -> Unit
            composer.endReplaceGroup()
            nc.A_2.l(title, onTitleChangeHandler, onActiveChangeHandler, selected, onToggleHandler, null, false, true, SearchBarSlots.leading,
                composableLambda(composer, -552603537, true, QuizUiLambda(titleState, selectedState, content, 7)), null, null, 0.0f, null, composer, 113246208)
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(580643981)
            // The cast yields null for any value that is not a Header, and the next line turns
            // that into an empty title.
            val message = h8.b.P(messageState.value) as? Header
            composer.compose { Text(message?.title ?: "", overflow = TextOverflow.Ellipsis, maxLines = 1) }
            composer.endReplaceGroup()
        }
    }
}

package app.purchase.ui

import Z.y2_2
import androidx.compose.runtime.MutableState
import common.StateSetter
import model.Header
import raldarel.QuizUiLambda
import state.Result

class AnimatedTitleContent(
    val titleState: MutableState<String>,
    val selectedState: MutableState<Boolean>,
    val content: MutableState<*>,
    val messageState: MutableState<Result<*>>
) : (A.r_2, Boolean, c0.p_2, Int) -> Unit {

    override fun invoke(scope: A.r_2, expanded: Boolean, composer: c0.p_2, changed: Int) {
        // The expanded and collapsed branches open groups with different keys, so switching
        // between them replaces the content instead of reusing its slots.
        if (expanded) {
            composer.Q(578799791)
            val titleState = this.titleState
            val title = titleState.value
            composer.Q(5004770)
            val titleChanged = composer.f(titleState)
            var onTitleChange = composer.G()
            val empty = c0.l_2.a
            // The setter is rebuilt only when the state object changes or nothing is remembered
            // yet; otherwise the same lambda is reused across recompositions.
            if (titleChanged || onTitleChange === empty) {
                onTitleChange = StateSetter(titleState, 4)
                composer.a0(onTitleChange)
            }
            val onTitleChangeHandler = onTitleChange as (String) -> Unit
            composer.p(false)
            composer.Q(5004770)
            val selectedState = this.selectedState
            val selectedChanged = composer.f(selectedState)
            var onActiveChange = composer.G()
            if (selectedChanged || onActiveChange === empty) {
                onActiveChange = StateSetter(selectedState, 5)
                composer.a0(onActiveChange)
            }
            val onActiveChangeHandler = onActiveChange as (Boolean) -> Unit
            composer.p(false)
            val selected = selectedState.value
            // This is the same state as above, but it gets its own remembered group and setter
            // kind, so the two handlers stay separate.
            composer.Q(5004770)
            val selectedChangedAgain = composer.f(selectedState)
            var onToggle = composer.G()
            if (selectedChangedAgain || onToggle === empty) {
                onToggle = StateSetter(selectedState, 6)
                composer.a0(onToggle)
            }
            val onToggleHandler = onToggle as (Boolean) -> Unit
            composer.p(false)
            nc.A_2.l(title, onTitleChangeHandler, onActiveChangeHandler, selected, onToggleHandler, null, false, true, SearchBarSlots.leading,
                k0.b.b(-552603537, QuizUiLambda(titleState, selectedState, content, 7), composer), null, null, 0.0f, null, composer, 113246208)
            composer.p(false)
        } else {
            composer.Q(580643981)
            // A missing or non-Header message shows an empty title instead of failing.
            val message = h8.b.P(messageState.value) as Header?
            y2_2.b(message?.title ?: "", null, 0L, 0L, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 0, 3120, 120830)
            composer.p(false)
        }
    }
}

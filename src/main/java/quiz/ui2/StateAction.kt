package quiz.ui2

import androidx.compose.runtime.State

/** Kind 1: reads a flag state (audio mode's) where it is needed, not where it is captured. */
class StateAction(private val state: State<Boolean>, private val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean = state.value
}

package state

import androidx.compose.runtime.State

/** Small readers of Compose states. */
object StateHelpers {
    /** True only when the state holds true; any other value counts as false. */
    fun isTrue(state: State<*>): Boolean = state.value == true
}

package defaults

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Initial value of a saved quiz state: kind 3 is the quiz duration in seconds, the other kinds
 * (answers, score map) start as empty maps.
 */
class InitialStateFactory(private val kind: Int) : () -> MutableState<Any?> {

    override fun invoke(): MutableState<Any?> = when (kind) {
        3 -> mutableStateOf(0L)
        else -> mutableStateOf(emptyMap<String, Any?>())
    }
}

package common

import androidx.compose.runtime.MutableState

/** A callback that writes the value it is handed into [state]; [kind] only tells its call sites apart. */
class StateSetter(private val state: MutableState<*>, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        (state as MutableState<Any?>).value = value
    }
}

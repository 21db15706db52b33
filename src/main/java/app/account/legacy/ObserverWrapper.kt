package app.account.legacy

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/*
 *  Wraps a function as an [Observer] that compares equal by the wrapped function.
 */
class ObserverWrapper<T>(
    val delegate: (T) -> Unit,
    private val kind: Int) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) = delegate(value)

    override fun getFunctionDelegate(): Function<*> = delegate

    /**
     * Matches any Observer that is also a FunctionAdapter with an equal delegate, so a new wrapper
     * of the same function counts as the same observer.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>) return false
        if (other !is FunctionAdapter) return false

        return delegate == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = delegate.hashCode()
}

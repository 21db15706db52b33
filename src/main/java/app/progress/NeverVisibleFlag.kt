/*
 * A condition that always evaluates false and exposes FalseSupplier as its function delegate.
 */
package app.progress

import app.condition.BooleanCondition
import kotlin.jvm.internal.FunctionAdapter

class NeverVisibleFlag : BooleanCondition, FunctionAdapter {
    override fun evaluate(): Boolean = false

    override fun getFunctionDelegate(): Function<*> = FalseSupplier

    /**
     * Equal to any BooleanCondition adapter whose delegate is FalseSupplier; hashCode matches that
     * delegate's hash.
     */
    override fun equals(other: Any?): Boolean {
        if (other is BooleanCondition && other is FunctionAdapter) {
            return FalseSupplier == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = FalseSupplier.hashCode()
}

/*
 * A BooleanCondition that always evaluates to false; equals and hashCode use the AlwaysFalse
 * delegate, so any FunctionAdapter condition exposing that same delegate compares equal.
 */
package app.home.ui

import app.condition.BooleanCondition
import kotlin.jvm.internal.FunctionAdapter

class ConstantFalseFlag : BooleanCondition, FunctionAdapter {

    public override fun evaluate(): Boolean {
        return false
    }

    public override fun getFunctionDelegate(): Function<*> {
        return AlwaysFalse
    }

    public override fun equals(other: Any?): Boolean {
        return other is BooleanCondition && other is FunctionAdapter && AlwaysFalse == other.getFunctionDelegate()
    }

    public override fun hashCode(): Int {
        return AlwaysFalse.hashCode()
    }
}

/*
 * Presents one of three constant suppliers as a G3.b callback whose equality and hash follow the
 * selected supplier, so two instances with the same kind compare equal.
 */
package app.account.legacy

import kotlin.jvm.internal.FunctionAdapter
import second.SecondFalseSupplier
import third.ThirdFalseSupplier

// Adapts one of three constant suppliers to [G3.b]; [kind] selects which one.
internal class FlagCallback(private val kind: Int) : G3.b, FunctionAdapter {
    /**
     * Yields false for every kind; only kind 0 goes through FalseSupplier.
     */
    override fun a(): Boolean = if (kind == 0) {
        FalseSupplier()
    } else {
        false
    }

    /**
     * Any kind other than 0 or 1 maps to ThirdFalseSupplier, as in the else branches of equals and
     * hashCode.
     */
    override fun getFunctionDelegate(): Function<*> = when (kind) {
        0 -> FalseSupplier
        1 -> SecondFalseSupplier
        else -> ThirdFalseSupplier
    }

    override fun equals(other: Any?): Boolean {
        return if (kind == 0) {
            other is G3.b && other is FunctionAdapter && FalseSupplier == other.getFunctionDelegate()
        } else if (kind == 1) {
            other is G3.b && other is FunctionAdapter && SecondFalseSupplier == other.getFunctionDelegate()
        } else {
            other is G3.b && other is FunctionAdapter && ThirdFalseSupplier == other.getFunctionDelegate()
        }
    }

    /**
     * Instances that equals accepts share a hash code.
     */
    override fun hashCode(): Int {
        return if (kind == 0) {
            FalseSupplier.hashCode()
        } else if (kind == 1) {
            SecondFalseSupplier.hashCode()
        } else {
            ThirdFalseSupplier.hashCode()
        }
    }
}

/*
 * A stateless function object whose every call returns false.
 */
package app.ui.statistics

object ConstantFalseSupplier : () -> Boolean {
    override fun invoke(): Boolean {
        return false

    }

}

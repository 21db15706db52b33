/*
 * A shared no-argument function that always returns false.
 */
package app.progress

object FalseSupplier : () -> Boolean {
    override fun invoke(): Boolean = false
}

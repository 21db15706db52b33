/*
 * A stateless no-argument function that always returns false.
 */
package app.account.legacy

internal object FalseSupplier : () -> Boolean {
    override operator fun invoke() = false
}

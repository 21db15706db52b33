/*
 * A singleton function object that returns false on every call.
 */
package app.home.ui

object AlwaysFalse : () -> Boolean {
    override fun invoke(): Boolean = false
}

/*
 * A no-argument function that always yields false, shared through one instance.
 */
package app.settings

class ReturnFalseFunction : () -> Any? {
    override fun invoke(): Any = false

    companion object {
        val instance = ReturnFalseFunction()
    }
}

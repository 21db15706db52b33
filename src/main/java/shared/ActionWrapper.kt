package shared

/**
 * Wraps a screen action as a no-argument callback; kind tells the call sites apart.
 */
class ActionWrapper(val kind: Int, val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}

package callbacks

/**
 * Wraps a one-argument callback so it can be remembered and handed on; [kind] names the call site
 * (1 the sign-in sheet's provider selection). The argument is passed on unchanged.
 */
class ProviderAction(private val callback: (Any?) -> Any?, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        callback(value)
    }
}

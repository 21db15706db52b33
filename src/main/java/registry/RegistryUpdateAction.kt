/*
 * Copies the callback, value and args into state on every run but swaps the registry and key only
 * when they differ; then any existing registration is unregistered and cleared, and notifyChanged
 * is called.
 */
package registry

class RegistryUpdateAction(
    private val state: RegistryState,
    private val callback: StateCallback,
    private val registry: Registry,
    private val key: String,
    private val value: Any?,
    private val args: Array<Any?>
) : () -> Unit {

    override fun invoke() {
        var changed = false
        // The registry is compared by identity, the key by equality.
        if (state.kind !== registry) {
            changed = true
            state.kind = registry
        }
        if (state.key != key) {
            changed = true
            state.key = key
        }
        state.callback = callback
        state.value = value
        state.args = args
        state.registration?.takeIf { changed }?.also { registration ->
            (registration as RegistrationImpl).unregister()
            state.registration = null
            state.notifyChanged()
        }
    }

}

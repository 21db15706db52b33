package app.analytics

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Initial values of the billing view model's lazy fields: 1 and 2 its premium and restore
 * events, 3 its product feature keys (none by default).
 */
class DefaultsProvider<T>(private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        1, 2 -> MutableSharedFlow<Unit>(extraBufferCapacity = 1)
        else -> emptyMap<String, String>()
    } as T
}

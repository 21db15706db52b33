package app.registry

/**
 * Keeps the registered factories reachable for the life of the process.
 */
object Registry {
    private val factories = mutableListOf<() -> Any?>()

    fun register(factory: () -> Any?) {
        factories.add(factory)
    }
}

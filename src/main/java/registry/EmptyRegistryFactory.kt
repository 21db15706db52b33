/*
 * EMPTY_REGISTRY builds a RegistryResult over a new empty mutable map on each call; NULL_INSTANCE
 * returns null.
 */
package registry

class EmptyRegistryFactory private constructor(private val whichFun: Int): () -> Any? {

    override fun invoke() : Any? =
        when (whichFun) {
            0 -> RegistryResult(mutableMapOf<String, Any?>())
            else -> null
        }

    companion object {
        val EMPTY_REGISTRY = EmptyRegistryFactory(0)
        val NULL_INSTANCE = EmptyRegistryFactory(1)
    }

}

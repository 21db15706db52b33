/*
 * Holds a list of values per key plus a list of factories per key. take consumes stored values
 * from the front of a key's list. snapshot merges the stored values with the current output of
 * every factory, checking each non-null result against the validator.
 */
package registry

import validation.invalidValueMessage

class KeyedRegistry(
    vals: Map<String, *>?,
    private val validator: (Any) -> Boolean
) : Registry {

    private val values: MutableMap<String, Any?> = vals?.toMutableMap() ?: mutableMapOf<String, Any?>()
    private val factories = mutableMapOf<String, MutableList<() -> Any?>>()

    override fun isValid(value: Any): Boolean = validator(value)

    override fun register(key: String, factory: () -> Any?): Registration {
        // Blank keys, empty ones included, are rejected; one key may be registered many times and
        // its factories keep their order.
        if (key.isNullOrEmpty() || key.isBlank()) throw IllegalArgumentException("Registered key is empty or blank")
        val factories = factories
        val registeredFactories = factories[key] ?: mutableListOf<() -> Any?>().also { factories[key] = it }
        registeredFactories.add(factory)
        return RegistrationImpl(
            this, key, factory
        )
    }

    override fun take(key: String): Any? {
        val values = values
        // Values are read as lists; for a key holding [a, b, c], take returns a and leaves [b, c],
        // while a one-element or empty list removes the key.
        val value = values.remove(key) as List<*>?

        if (value != null) {
            if (value.isNotEmpty()) {
                val first = value.first()
                if (value.size > 1) {
                    values[key] = value.subList(1, value.size)
                }
                return first
            }
        }

        return null
    }

    fun snapshot(): MutableMap<String, Any?> {
        val values = values.toMutableMap()

        for ((key, factories) in this.factories) {
            // With one factory the key is written only when the result is non-null, so a null
            // leaves the stored value; with several, every result, nulls included, is stored in
            // factory order.
            if (factories.size == 1) {
                val value = factories[0]()
                if (value != null) {
                    if (!isValid(value)) throw IllegalStateException(invalidValueMessage(value).toString())
                    values[key] = listOf(value)
                }
            } else {
                val result = factories.map {
                    val value = it()
                    if (value == null || isValid(value)) return@map value else throw IllegalStateException(
                        invalidValueMessage(value).toString())
                }
                values[key] = result
            }
        }

        return values
    }

}

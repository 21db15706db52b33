package registry

/**
 * Saved values by key, restored from a saved map, plus the live registry of each key.
 */
class RegistryResult(val savedValues: Map<*, *>) {
    val holders = mutableMapOf<Any?, RegistryHolder>()
}

/**
 * The registry of one key; only holders marked shouldSave write a fresh snapshot on save.
 */
class RegistryHolder(val key: Any?, val registry: KeyedRegistry) {
    var shouldSave = true
}

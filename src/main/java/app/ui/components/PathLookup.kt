package app.ui.components

/**
 * Returns the options for a path: all options for the root, the options of the key for a single-element path.
 */
class PathLookup(
    private val optionsByKey: Map<String, Set<String>>,
) : (List<String>) -> Set<String> {
    override fun invoke(path: List<String>): Set<String> {
        return if (path.isEmpty()) {
            // The root returns the union of every key's options; duplicates across keys collapse
            // in the set.
            buildSet {
                for (entry in optionsByKey) {
                    addAll(entry.value)
                }
            }
        } else if (path.size == 1) {
            optionsByKey[path.first()] ?: emptySet()
        } else {
            // Paths longer than one element have no options.
            emptySet()
        }
    }
}

/**
 * Returns the keys for the root path, the options of the key for a single-element path.
 */
class PathKeysLookup(
    private val optionsByKey: Map<String, Set<String>>,
) : (List<String>) -> Set<String> {
    override fun invoke(path: List<String>): Set<String> {
        return if (path.isEmpty()) {
            // At the root the map's keys are returned, not their options.
            optionsByKey.keys
        } else if (path.size == 1) {
            optionsByKey[path.first()] ?: emptySet()
        } else {
            emptySet()
        }
    }
}

/**
 * Tells whether the map holds a non-null value for the key.
 */
class KeyPresence(
    private val values: Map<String, *>,
) : (String) -> Boolean {
    override fun invoke(key: String): Boolean {
        // Both checks are needed: a key mapped to null counts as absent.
        return values.containsKey(key) && values[key] != null
    }
}

/*
 * Two-argument functions that ignore their first argument: PASS_THROUGH returns the second, and
 * MERGE_MAPS reads it as a RegistryResult and rebuilds its saved values.
 */
package registry

class RegistryMergeFunction private constructor(
    private val whichFun: Int
) : (Any, Any) -> Any? {

    override fun invoke(p1: Any, p2: Any): Any? {
        when (whichFun) {
            0 -> {
                p2 as RegistryResult
                val result = p2.savedValues.toMutableMap()
                for (map in p2.holders.values) {
                    if (map.shouldSave) {
                        val list = map.registry.snapshot()
                        // Each holder with shouldSave set replaces its key with its registry's
                        // snapshot, or removes the key when the snapshot is empty; an empty merged
                        // map yields null.
                        if (list.isEmpty()) {
                            result.remove(map.key)
                        } else {
                            result[map.key] = list
                        }
                    }
                }
                return result.takeIf(Map<*, *>::isNotEmpty)
            }
        }
        return p2
    }

    companion object {
        val MERGE_MAPS = RegistryMergeFunction(0)
        val PASS_THROUGH = RegistryMergeFunction(1)
    }

}

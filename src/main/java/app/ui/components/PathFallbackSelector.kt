/*
 * Returns fallback only for the empty root path, and an empty set for any other path, whatever the
 * kind.
 */
package app.ui.components

class PathFallbackSelector(
    private val kind: Int,
    private val fallback: Set<String>
) : (List<String>) -> Set<String> {
    override fun invoke(path: List<String>): Set<String> = when (kind) {
        0 -> if (path.isEmpty()) fallback else emptySet()
        else -> if (path.isEmpty()) fallback else emptySet()
    }
}

package app.ui.list

import kotlin.jvm.internal.Lambda

/** Content type lookup for lazy list items: touches the item and returns no type. */
class ListItemAccessor(
    val kind: Int,
    val items: List<*>
) : Lambda<Any?>(1), (Int) -> Any? {
    /**
     * The lookup reads items[index] so an index out of range throws, but the result is discarded
     * and every kind returns null.
     */
    override fun invoke(index: Int): Any? {
        // All kinds behave the same; kind only records which list this accessor was built for.
        when (kind) {
            0 -> {
                items[index]
                return null
            }
            1 -> {
                items[index]
                return null
            }
            2 -> {
                items[index]
                return null
            }
            else -> {
                items[index]
                return null
            }
        }
    }
}

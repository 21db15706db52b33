package app.config

/** The key a product info map is compared by (kinds 7 and 8): its product ids. */
class ConfigMapper(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = (value as Map<*, *>).keys
}

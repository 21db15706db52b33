package app.docs

import app.result.Success

/**
 * The key a feature's selectable topics are compared by (kind 0): a loaded map of topics by its
 * topic ids, any other state by itself.
 */
class FeatureKeySelector(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = if (value is Success<*>) (value.value as Map<*, *>).keys else value
}

package app.settings

import app.config4.ClientClassConfig

/** The class value under [key] as epoch milliseconds, or null when it was never stored. */
fun ClientClassConfig.readLong(key: String): Long? = (values[key] as? Number)?.toLong()

/** The value under [key] when it is a [T], else [default]. */
inline fun <reified T> Map<String, *>.readValue(key: String, default: T): T = this[key] as? T ?: default

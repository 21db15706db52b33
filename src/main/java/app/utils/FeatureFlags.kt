package app.utils

import app.config4.ClientQuery

/** Whether the client config turns the feature flag [key] on; off when absent. */
fun ClientQuery.isEnabled(key: String): Boolean = featureFlags.valueOrDefault(key, false)

/** The value under [key] if it has the default's type, else the default. */
@Suppress("UNCHECKED_CAST")
fun <T> Map<String, Any>.valueOrDefault(key: String, default: T): T = this[key] as? T ?: default

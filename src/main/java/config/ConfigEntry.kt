package config

import kotlinx.serialization.Serializable

/** A config document's three counts; a missing "default" entry reads as all zeros. */
@Serializable
data class ConfigEntry(val first: Int = 0, val second: Int = 0, val third: Int = 0)

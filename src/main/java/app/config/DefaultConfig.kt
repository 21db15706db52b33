package app.config

import config.ConfigEntry

/** The config built from the "default" entry of a config map. */
class DefaultConfig(val source: ConfigEntry)

/** Source of the default config; its collector maps each config map to a [DefaultConfig]. */
open class DefaultConfigSource

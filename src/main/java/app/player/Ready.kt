package app.player

import androidx.media3.datasource.cache.SimpleCache

/**
 * Cache state once the provider returned a non-null cache.
 */
data class Ready(
    val cache: SimpleCache
) : PlayerState()

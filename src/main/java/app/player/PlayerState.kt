package app.player

/**
 * State of the video cache: Loading until the provider answers, then Ready or Failed.
 */
sealed class PlayerState

/**
 * Cache state before the provider answered.
 */
object Loading : PlayerState()

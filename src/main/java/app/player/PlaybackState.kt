package app.player

/**
 * Playback status reported by the player controller.
 */
enum class PlaybackState {
    INITIALIZING,
    BUFFERING,
    READY,
    ENDED,
    ERROR,
}

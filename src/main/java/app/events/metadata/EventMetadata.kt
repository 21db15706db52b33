package app.events.metadata

/**
 * Metadata attached to an event.
 */
data class EventMetadata(
    /** Current session id. */
    val sessionId: String,
    /** Event timestamp. */
    val timestamp: Long,
    /** Additional custom keys. */
    val additionalCustomKeys: Map<String, String>
)

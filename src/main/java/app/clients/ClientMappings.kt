package app.clients

/** Per-client mappings by client id; a client without one gets an empty map. */
object ClientMappings {
    val byId: Map<String, Map<String, String>> = emptyMap()
}

package app.config4

/**
 * The client data kept in the app's preferences: the chosen class and locale and every stored
 * flag by key name.
 */
data class ClientQuery(
    val classId: String,
    val localeId: String,
    val featureFlags: Map<String, Any>,
)

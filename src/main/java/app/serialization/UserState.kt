package app.serialization

/**
 * The user document at users/{uid}, as the auth view model reads it.
 */
data class UserState(
    val userName: String?,
    val email: String?,
    val anonymous: Boolean,
    val migrateFrom: String?
)

package app.serialization

/**
 * The user document at users/{uid}, as the auth view model reads it.
 */
data class UserState(
    @JvmField
    val userName: String?,
    @JvmField
    val email: String?,
    @JvmField
    val anonymous: Boolean,
    val migrateFrom: String?
)

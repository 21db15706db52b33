package app.serialization

/**
 * The signed-in account as the app keeps it: its id, name and email, whether it is anonymous and
 * which sign-in providers are linked to it.
 */
data class ProviderState(
    @JvmField
    val uid: String,
    val userName: String?,
    val email: String?,
    @JvmField
    val isAnonymous: Boolean,
    @JvmField
    val providers: List<AuthProvider>
)

package auth

/**
 * Outcome of a sign-in through a provider: [AuthResultSuccess], [AuthResultFailed] or
 * [CancelledResult].
 */
sealed class AuthResult

/** The user left the sign-in without finishing it. */
object CancelledResult : AuthResult() {
    override fun toString(): String = "Cancelled"
}

package auth

import app.serialization.AuthProvider

/** The provider itself reported an error. */
data class ProviderErrorResult(
    val provider: AuthProvider?,
    val error: Throwable?
) : AuthResult()

/** The sign-in should be started again with the same provider. */
data class RetryResult(val provider: AuthProvider?) : AuthResult()

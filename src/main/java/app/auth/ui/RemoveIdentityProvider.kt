package app.auth.ui

import app.serialization.AuthProvider
import auth.AuthEvent

/** Requests removal of the linked [provider]. */
data class RemoveIdentityProvider(val provider: AuthProvider) : AuthEvent

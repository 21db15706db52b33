package app.auth.ui

import app.serialization.AuthProvider

/** Requests removal of the linked [provider]. */
data class RemoveIdentityProvider(val provider: AuthProvider) : AuthScreenEvent

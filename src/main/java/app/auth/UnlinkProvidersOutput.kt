/*
 * Holds the providers that unlinkProviders removed, leaving out any whose unlink threw.
 */
package app.auth

import app.serialization.AuthProvider

data class UnlinkProvidersOutput(val unlinkedProviders: List<AuthProvider>) {
    override fun toString(): String = "Output(unlinkedProviders=$unlinkedProviders)"
}

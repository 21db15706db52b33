// Stand-in for Firebase Auth: a generic sign-in provider; signing in with it opens no page and
// gives one local account per provider id.
package com.google.firebase.auth

class OAuthProvider private constructor(val providerId: String) {
    internal fun localCredential(): AuthCredential = AuthCredential(providerId, "local-$providerId", null)

    class Builder internal constructor(private val providerId: String) {
        fun build(): OAuthProvider = OAuthProvider(providerId)
    }

    companion object {
        @JvmStatic
        fun newBuilder(providerId: String): Builder = Builder(providerId)
    }
}

// Stand-in for Firebase Auth: turns a social login access token into a credential; the token is
// not checked with anyone.
package com.google.firebase.auth

object FacebookAuthProvider {
    const val PROVIDER_ID = "facebook.com"

    @JvmStatic
    fun getCredential(accessToken: String): AuthCredential = AuthCredential(PROVIDER_ID, accessToken, null)
}

// Stand-in for Firebase Auth: email and password credentials for locally made email accounts.
package com.google.firebase.auth

object EmailAuthProvider {
    const val PROVIDER_ID = "password"

    @JvmStatic
    fun getCredential(email: String, password: String): AuthCredential = AuthCredential(PROVIDER_ID, email, password)
}

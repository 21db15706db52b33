// Stand-in for Firebase Auth: the outcome of a sign-in, link or reauthentication.
package com.google.firebase.auth

interface AuthResult {
    val user: FirebaseUser?
    val additionalUserInfo: AdditionalUserInfo?
    val credential: AuthCredential?
}

interface AdditionalUserInfo {
    val providerId: String?
    val profile: Map<String, Any>?
    val isNewUser: Boolean
}

internal class LocalAuthResult(
    override val user: FirebaseUser,
    override val credential: AuthCredential?,
    provider: String?,
    newUser: Boolean,
) : AuthResult {
    override val additionalUserInfo: AdditionalUserInfo = object : AdditionalUserInfo {
        override val providerId: String? = provider
        // Always null here; Firebase gives the provider's profile data for federated sign-ins.
        override val profile: Map<String, Any>? = null
        override val isNewUser: Boolean = newUser
    }
}

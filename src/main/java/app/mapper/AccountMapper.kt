package app.mapper

import app.serialization.AuthProvider
import app.serialization.ProviderState
import com.google.firebase.auth.FirebaseUser

/**
 * The signed-in Firebase user as the app keeps it; provider ids it does not know are left out.
 */
fun FirebaseUser.toAccountInfo() = ProviderState(
    uid = uid,
    userName = displayName,
    email = email,
    isAnonymous = isAnonymous,
    providers = providerData.mapNotNull {
        when (it.providerId) {
            "google.com" -> AuthProvider.google
            "apple.com" -> AuthProvider.apple
            "facebook.com" -> AuthProvider.facebook
            "oidc.vipps.no" -> AuthProvider.vipps
            "password" -> AuthProvider.email
            else -> null
        }
    }
)

package com.zaldenix.knowfastapp.androidframework.ui.auth.loginui

import android.os.Parcelable
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseUser
import kotlinx.parcelize.Parcelize

/**
 * In ProviderAuthenticationResponse only error and providerId lack defaults, so every construction
 * must pass both.
 */
object LoginUi {

    /**
     * The result of an authentication request for a specific provider in the Auth UI.
     */
    @Parcelize
    data class ProviderAuthenticationResponse(
        val user: FirebaseUser? = null,
        val error: Throwable?,
        val credentialForLinking: AuthCredential? = null,
        val credential: AuthCredential? = null,
        val providerId: String
    ) : Parcelable
}

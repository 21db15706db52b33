/*
 * Signs the user into Firebase with a Facebook access token. A current token that has not expired
 * is converted directly. Otherwise the Facebook login runs first. Both paths end by passing a
 * credential built from the Facebook token to the inherited signInWithCredential.
 */
package com.zaldenix.knowfastapp.androidframework.ui.auth.loginui

import auth2.FirebaseLoginActivity
import app.logging.Logger

import android.os.Bundle

import com.facebook.AccessToken
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.firebase.auth.FacebookAuthProvider

import java.util.Date

class FacebookFirebaseLoginActivity : FirebaseLoginActivity() {
    /**
     * Both this and loginManager are assigned in onCreate before any use, and the login request
     * below is tied to this manager.
     */
    lateinit var callbackManager: CallbackManagerImpl
    lateinit var loginManager: LoginManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.debug()
        callbackManager = CallbackManagerImpl()
        loginManager = LoginManager.getInstance()
        val facebookToken = AccessToken.getCurrentAccessToken()

        // A missing or expired token starts the Facebook login flow first
        if (facebookToken == null || Date().after(facebookToken.expires)) {
            loginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    // The token string of the newly granted Facebook token becomes the Firebase
                    // credential.
                    signInWithCredential(FacebookAuthProvider.getCredential(result.accessToken.token))
                }

                // Cancel and error both close the activity without any Firebase sign-in attempt.
                override fun onCancel() {
                    finish()
                }

                override fun onError(error: FacebookException) {
                    finish()
                }
            })
            // Requests the public profile and email read permissions, and the outcome arrives in
            // the callback registered above.
            loginManager.logInWithReadPermissions(this, callbackManager, listOf("public_profile", "email"))
        } else {
            Logger.debug()
            // This branch is reached only when a token exists and its expiry date has not passed.
            signInWithCredential(FacebookAuthProvider.getCredential(facebookToken.token))
        }
    }
}

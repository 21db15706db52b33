package com.zaldenix.knowfastapp.androidframework.ui.auth.loginui

import auth2.FirebaseLoginActivity

/**
 * Signs in through an OAuth provider; the provider's task result goes to handleAuthResult.
 */
class GenericAuthFirebaseLoginActivity : FirebaseLoginActivity() {
    // A failed provider task closes the activity without a response, like a cancelled login.
    fun onSignInFailed() {
        finish()
    }
}

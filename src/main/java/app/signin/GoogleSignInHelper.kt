package app.signin

import android.content.Context
import com.google.firebase.auth.FirebaseAuth

/**
 * What the sign-in handler needs to start a provider's sign-in; AppComponent sets both fields.
 */
class GoogleSignInHelper {
    lateinit var context: Context

    lateinit var firebaseAuth: FirebaseAuth
}

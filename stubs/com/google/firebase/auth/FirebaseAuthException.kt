// Stand-in for Firebase Auth: the failures the stand-in gives, each with an error code.
package com.google.firebase.auth

open class FirebaseAuthException(val errorCode: String, message: String) : Exception(message)

class FirebaseAuthInvalidCredentialsException(errorCode: String, message: String) :
    FirebaseAuthException(errorCode, message)

// The credential already belongs to another account; updatedCredential can sign in to that one.
class FirebaseAuthUserCollisionException(errorCode: String, message: String, val updatedCredential: AuthCredential?) :
    FirebaseAuthException(errorCode, message)

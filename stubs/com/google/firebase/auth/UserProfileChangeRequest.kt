// Stand-in for Firebase Auth: a change of an account's display name or photo.
package com.google.firebase.auth

import android.net.Uri

class UserProfileChangeRequest private constructor(val displayName: String?, val photoUri: Uri?) {
    class Builder {
        private var displayName: String? = null
        private var photoUri: Uri? = null

        fun setDisplayName(displayName: String?): Builder = apply { this.displayName = displayName }
        fun setPhotoUri(photoUri: Uri?): Builder = apply { this.photoUri = photoUri }
        fun build(): UserProfileChangeRequest = UserProfileChangeRequest(displayName, photoUri)
    }
}

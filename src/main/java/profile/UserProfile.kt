package profile

import android.net.Uri
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.UserProfileChangeRequest
import kotlinx.coroutines.tasks.await

/**
 * The name and picture the provider's profile gives, as a profile change for the new user; null
 * when the provider sent no profile.
 */
fun toUserProfile(authResult: AuthResult): UserProfileChangeRequest? {
    val profile = authResult.additionalUserInfo?.profile ?: return null
    val picture = profile["picture"] as? String
    return UserProfileChangeRequest.Builder()
        .setDisplayName(profile["name"] as? String)
        .setPhotoUri(picture?.let { Uri.parse(it) })
        .build()
}

suspend fun FirebaseUser.updateUserProfile(request: UserProfileChangeRequest) {
    updateProfile(request).await()
}

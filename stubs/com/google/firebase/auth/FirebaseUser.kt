// Stand-in for Firebase Auth: an account made in memory by the stand-in FirebaseAuth, with the
// credentials linked to it. It parcels as its uid.
package com.google.firebase.auth

import android.app.Activity
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseUser internal constructor(private val auth: FirebaseAuth, override val uid: String) : UserInfo, Parcelable {
    // provider id -> credential linked to this account
    internal val links = LinkedHashMap<String, AuthCredential>()

    override var email: String? = null
        internal set
    override var displayName: String? = null
        private set
    override var photoUrl: Uri? = null
        private set
    override val providerId: String get() = "firebase"

    val isAnonymous: Boolean get() = links.isEmpty()

    /**
     * Always false in this stub, whereas Firebase reports whether the account's email address has
     * been verified.
     */
    val isEmailVerified: Boolean get() = false

    // One entry per linked provider.
    val providerData: List<UserInfo>
        get() = links.values.map { ProviderInfo(it.key, it.provider, if (it.provider == EmailAuthProvider.PROVIDER_ID) it.key else null) }

    fun linkWithCredential(credential: AuthCredential): Task<AuthResult> = auth.link(this, credential)

    fun unlink(provider: String): Task<AuthResult> = auth.unlink(this, provider)

    fun reauthenticateAndRetrieveData(credential: AuthCredential): Task<AuthResult> = auth.reauthenticate(this, credential)

    /**
     * The activity is ignored and no sign-in page opens here, whereas Firebase shows the
     * provider's web flow before it links the account.
     */
    fun startActivityForLinkWithProvider(activity: Activity, provider: OAuthProvider): Task<AuthResult> =
        auth.link(this, provider.localCredential())

    fun startActivityForReauthenticateWithProvider(activity: Activity, provider: OAuthProvider): Task<AuthResult> =
        auth.reauthenticate(this, provider.localCredential())

    fun updateProfile(request: UserProfileChangeRequest): Task<Void> {
        // A null name or photo leaves the old value in place here, whereas in Firebase setting
        // null on the request clears that field.
        request.displayName?.let { displayName = it }
        request.photoUri?.let { photoUrl = it }
        return Tasks.forResult(null)
    }

    fun delete(): Task<Void> = auth.delete(this)

    internal fun addLink(credential: AuthCredential) {
        links[credential.provider] = credential
        if (credential.provider == EmailAuthProvider.PROVIDER_ID) email = credential.key
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uid)
    }

    override fun toString(): String = "FirebaseUser(uid=$uid, anonymous=$isAnonymous)"

    private class ProviderInfo(
        override val uid: String,
        override val providerId: String,
        override val email: String?,
    ) : UserInfo {
        override val displayName: String? get() = null
        override val photoUrl: Uri? get() = null
    }

    companion object {
        // A parcelled user reads back as the account of that uid, or a detached anonymous one.
        @JvmField
        val CREATOR = object : Parcelable.Creator<FirebaseUser> {
            override fun createFromParcel(source: Parcel): FirebaseUser {
                val uid = source.readString()!!
                val auth = FirebaseAuth.getInstance()
                return synchronized(auth) { auth.accounts[uid] } ?: FirebaseUser(auth, uid)
            }

            override fun newArray(size: Int): Array<FirebaseUser?> = arrayOfNulls(size)
        }
    }
}

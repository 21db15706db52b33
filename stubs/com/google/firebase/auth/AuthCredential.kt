// Stand-in for Firebase Auth: a credential of one provider (a key such as an email or token, and
// for email a password), checked only against the stand-in's own accounts.
package com.google.firebase.auth

import android.os.Parcel
import android.os.Parcelable

class AuthCredential internal constructor(
    val provider: String,
    internal val key: String,
    private val secret: String?,
) : Parcelable {
    internal fun matches(other: AuthCredential?): Boolean =
        other != null && other.provider == provider && other.key == key && (secret == null || other.secret == secret)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(provider)
        dest.writeString(key)
        dest.writeString(secret)
    }

    override fun toString(): String = "AuthCredential($provider)"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AuthCredential> {
            override fun createFromParcel(source: Parcel): AuthCredential =
                AuthCredential(source.readString()!!, source.readString()!!, source.readString())

            override fun newArray(size: Int): Array<AuthCredential?> = arrayOfNulls(size)
        }
    }
}

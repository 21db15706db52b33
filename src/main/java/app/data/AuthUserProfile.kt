/*
 * Holds a user's name, email, verification flag and picture URL; toString prints it as
 * UserProfileFromAuth.
 */
package app.data

data class AuthUserProfile(
    val name: String,
    val email: String,
    val emailVerified: Boolean,
    val pictureUrl: String
) {
    override fun toString(): String {
        return "UserProfileFromAuth(name=$name, email=$email, email_verified=$emailVerified, pictureUrl=$pictureUrl)"
    }
}

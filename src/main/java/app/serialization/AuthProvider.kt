package app.serialization

/**
 * A sign-in provider that can be linked to the account.
 */
enum class AuthProvider {
    google,
    apple,
    facebook,
    vipps,
    email,
}

package app.auth

/**
 * What a provider sign-in does with the signed-in user: link the provider or sign in again with it.
 * Passed to the login activities in the "extra_login_ui_auth_action" extra.
 */
enum class AuthAction {
    LINK,
    REAUTHENTICATE,
}

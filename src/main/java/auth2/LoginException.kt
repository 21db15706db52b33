package auth2

/**
 * Why a provider sign-in failed. The sign-in handler branches on the ordinal: 3 is a provider
 * error, 6 a cancellation by the user, 7 a sign-in to retry; keep that order.
 */
enum class LoginErrorCode {
    NULL_AUTH_USER_RESULT,
    NULL_LINKED_CREDENTIAL,
    INVALID_CREDENTIALS,
    PROVIDER_ERROR,
    ANONYMOUS_UPGRADE_MERGE_CONFLICT,
    UNPARCELABLE_ERROR,
    CANCELLED_BY_USER,
    RETRY,
}

/** A failed provider sign-in, returned to the caller in the login response. */
class LoginException(
    val errorCode: LoginErrorCode,
    message: String
) : Exception(message) {
    val code: LoginErrorCode get() = errorCode
}

package app.result

/** What went wrong, carried by an [AuthException]. */
enum class AuthErrorCode {
    NULL_DATA,
    VALIDATION_ERROR,
    AUTH_USER_ERROR,
    USER_CREATE_ERROR,
    NOT_FOUND,
    UNEXPECTED_STATE,
    NOT_HANDLED,
    QUIZ_GENERATE,
    QUIZ_GENERATE_EMPTY_QUESTIONS_BASE,
    CALCULATION_ERROR
}

/** A failure of the app's own checks, with its [errorCode]. */
class AuthException(
    message: String,
    val errorCode: AuthErrorCode = AuthErrorCode.NOT_HANDLED
) : Exception(message)

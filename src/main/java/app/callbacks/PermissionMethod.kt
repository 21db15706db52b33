package app.callbacks

/**
 * When the notification permission is asked for, as set by remote config.
 */
enum class PermissionMethod {
    None,
    BeforeFailQuizShown,
    AfterFailQuizShown
}

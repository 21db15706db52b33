package app.callbacks

/**
 * The post-notifications permission as the activity last reported it.
 */
enum class PermissionStatus {
    Granted,
    NotRequired,
    ShowRationale,
    NotGranted
}

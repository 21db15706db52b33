package app.callbacks

/**
 * The result of a permission request launched by [handler]'s prompt: [kind] 0 is the launcher used
 * when the permission was not granted, 1 the one used while the rationale was due.
 */
class LauncherResultCallback(
    private val handler: NotificationPermissionHandler,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(isGranted: Any?) {
        val statusBeforeRequest = if (kind == 0) PermissionStatus.NotGranted else PermissionStatus.ShowRationale
        handler.onPermissionResult(isGranted == true, statusBeforeRequest)
    }
}

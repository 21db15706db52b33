package app.auth.ui

/**
 * A confirm dialog the account screen shows; the screen holds null while none is showing.
 */
class AlertDialogData

package app.jallero.screen

/** Actions the hazard tests UI sends to [JalleRoViewModel.onUiAction]. */
sealed interface JalleRoUiAction {
    sealed interface SnackbarEvent : JalleRoUiAction {
        /** The oldest queued message has been shown. */
        data object MessageShown : SnackbarEvent
    }
}

/** Receives the sign-in results of the hazard tests activity. */
fun interface JalleRoEventHandler {
    fun onEvent(event: Any?)
}

package auth

import kotlinx.coroutines.flow.MutableStateFlow

/** Asks the UI to clear the shown sign-in error. */
object ClearErrorEvent : AuthEvent

/** Asks the UI to sign the user out. */
object SignOutEvent : AuthEvent

object BindingAdapters {
    /** Publishes [event] as the latest value of [events]. */
    fun emitEvent(events: MutableStateFlow<AuthEvent?>, event: AuthEvent) {
        events.value = event
    }
}

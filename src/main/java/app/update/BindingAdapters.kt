package app.update

import kotlinx.coroutines.flow.MutableSharedFlow

object BindingAdapters {
    /** Publishes [value] to [events] without suspending. */
    fun <T> emit(events: MutableSharedFlow<T>, value: T) {
        events.tryEmit(value)
    }
}

package snackbar

import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/** Takes the messages that are shown to the user as snackbars. */
interface SnackbarMessageManager {
    fun addMessage(message: SnackbarMessage)

    /** Adds the message [toMessage] gives for each value of [source]; null adds none. */
    fun <T> showMessages(source: LiveData<T>, toMessage: (T) -> SnackbarMessage?)

    /** The messages not shown yet, oldest first. */
    fun events(): StateFlow<List<SnackbarMessage>>
}

/** Keeps the messages not shown yet, oldest first. */
class DefaultSnackbarMessageManager : SnackbarMessageManager {
    val messages = MutableStateFlow<List<SnackbarMessage>>(emptyList())

    override fun addMessage(message: SnackbarMessage) {
        messages.update { it + message }
    }

    override fun events(): StateFlow<List<SnackbarMessage>> = messages

    override fun <T> showMessages(source: LiveData<T>, toMessage: (T) -> SnackbarMessage?) {
        source.observeForever { value -> toMessage(value)?.let(::addMessage) }
    }
}

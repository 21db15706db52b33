package app.ui.components

import android.content.res.Resources
import androidx.compose.material3.SnackbarHostState
import app.course2.QuizViewModel
import app.jallero.screen.snackbarFlow
import kotlinx.coroutines.CoroutineScope

/**
 * What a screen needs to show its view model's snackbar messages: the messages, the host that
 * shows them and the resources their texts come from.
 */
class SnackbarContext(
    val viewModel: QuizViewModel,
    val snackbarHostState: SnackbarHostState,
    val resources: Resources,
) {
    /** Shows each message as it comes; a message with a string resource shows that string. */
    suspend fun showMessages() {
        viewModel.snackbarManager.snackbarFlow.collect { message ->
            snackbarHostState.showSnackbar(if (message.resId != -1) resources.getString(message.resId) else message.text)
        }
    }
}

/** The effect a screen launches to show its snackbar messages; the second value is not used. */
class SnackbarEffect(private val context: SnackbarContext, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = context.showMessages()
}

package app.home

import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.flow.FlowCollector
import resource.ErrorResource

// Shows the new messages of the manager's pending list as snackbars while condition holds
internal fun snackbarListCollector(condition: () -> Any?, host: AppCompatActivity): FlowCollector<Any?> {
    val show = snackbarMessageCollector({ true }, host)
    // The list only grows, so the first [shown] messages were handed out already
    var shown = 0
    return FlowCollector { value ->
        val messages = value as List<*>
        // A condition answering false keeps the messages for the next list
        if (condition() != false) {
            messages.drop(shown).forEach { show(ErrorResource(it)) }
            shown = messages.size
        }
    }
}

/*
 * Builds the collector lambda that each error event is handed to. The condition is checked again
 * for every event. A message resource id of -1 selects the raw text; any other value is loaded as
 * a string resource. The snackbar is anchored to the activity's content view.
 */
package app.home

import android.view.View
import resource.ErrorResource
import snackbar.SnackbarMessage
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar

// Shows the pending message of each event as a short snackbar while condition holds
internal fun snackbarMessageCollector(
    condition: () -> Boolean,
    host: AppCompatActivity
): suspend (ErrorResource<*>) -> Unit = { event ->
    if (condition()) {
        // A non-null content of any other type fails this cast with a ClassCastException.
        val message = event.getContentIfNotHandled() as SnackbarMessage?
        if (message != null) {
            val view = host.requireViewById<View>(android.R.id.content)
            val messageContent = if (message.resId != -1) host.getString(message.resId) else message.text
            Snackbar.make(view, messageContent, Snackbar.LENGTH_SHORT).show()
        }
    }
}

package app.jallero.screen

import android.content.Context
import android.widget.Toast
import snackbar.SnackbarMessage

/** Shows messages of the hazard tests screens. */
object UIManager {
    /** A message with a string resource shows that string, otherwise its text. */
    fun showAlertToast(context: Context, message: SnackbarMessage) {
        val text = if (message.resId != -1) context.getString(message.resId) else message.text
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}

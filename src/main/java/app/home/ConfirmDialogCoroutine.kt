/*
 * Returns a suspend block that shows a two-button alert and suspends until the user answers.
 * onConfirm runs only when the result is true. Both the positive and negative listeners resume the
 * same continuation.
 */
package app.home

import android.content.Context
import androidx.appcompat.app.AlertDialog
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal fun confirmDialog(
    context: Context,
    title: String,
    message: String,
    positiveText: String?,
    negativeText: String?,
    onConfirm: () -> Unit
): suspend CoroutineScope.() -> Unit = {
    val result = suspendCoroutine<Boolean> { cont ->
        val confirmed = Ref.BooleanRef()
        // The dialog is built and shown inside the suspendCoroutine block, so the coroutine stays
        // suspended until a listener resumes it.
        AlertDialog.Builder(context).apply {
            // An empty title leaves the dialog without a title.
            if (title.isNotEmpty()) setTitle(title)
            setMessage(message)
            // A null label falls back to the platform OK text, and likewise Cancel below.
            val positive = positiveText ?: context.getString(android.R.string.ok)
            setPositiveButton(positive, ConfirmClickListener(confirmed, cont, 0))
            val negative = negativeText ?: context.getString(android.R.string.cancel)
            setNegativeButton(negative, ConfirmClickListener(confirmed, cont, 1))
            // Dismissing the dialog without a button, for example with back, counts as a decline.
            setOnCancelListener { cont.resume(false) }
            create().show()
        }
    }
    when (result) {
        true -> onConfirm.invoke()
        false -> {}
    }
}

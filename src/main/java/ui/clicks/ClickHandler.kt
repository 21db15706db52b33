package ui.clicks

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View

/**
 * Click listener by kind: 0 opens the link [first] from the context of the view [second]; 3 hands
 * the click to the callback [first] and dismisses the dialog [second].
 */
class ClickHandler(private val kind: Int, private val first: Any?, private val second: Any?) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (kind) {
            0 -> (second as View).context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(first as String)))
            else -> {
                (first as (Any?) -> Any?).invoke(view)
                (second as Dialog).dismiss()
            }
        }
    }
}

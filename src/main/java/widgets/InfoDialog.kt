package widgets

import android.app.Dialog
import android.content.Context

/**
 * A plain dialog whose content view the caller sets.
 */
class InfoDialog(context: Context) : Dialog(context)

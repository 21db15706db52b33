package dialogs

import android.content.Context
import app.shop.ShopUtils
import kotlinx.coroutines.CoroutineScope

/**
 * Shows a confirm dialog from this scope; [onConfirm] runs only after the positive button.
 */
fun CoroutineScope.showInfoDialogImpl(
    context: Context,
    title: String,
    message: String,
    positiveLabel: String?,
    negativeLabel: String?,
    onConfirm: () -> Unit,
) = ShopUtils.showInfoDialog(this, context, title, message, positiveLabel, negativeLabel, onConfirm)

package app.billing2

import app.ui.PurchaseResultState
import com.zalvovik.testapp.R
import snackbar.SnackbarMessage

/** The snackbar for a purchase result: a pending purchase is confirmed once online; others none. */
fun purchaseResultMessage(state: PurchaseResultState): SnackbarMessage? =
    if (state == PurchaseResultState.PURCHASE_PENDING) SnackbarMessage(R.string.snackbar_offline_purchase_notice) else null

/*
 * Suspends on the billing client's acknowledgePurchase call, logs the response code as a readable
 * name and reports whether acknowledgement succeeded.
 */
package app.billing2

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.acknowledgePurchase
import app.logging.Logger

suspend fun BillingViewModel.acknowledgePurchase(params: AcknowledgePurchaseParams): Boolean {
    val result = billingClient.acknowledgePurchase(params)
    val codeName = when (result.responseCode) {
        -2 -> "FEATURE_NOT_SUPPORTED"
        -1 -> "SERVICE_DISCONNECTED"
        0 -> "OK"
        1 -> "USER_CANCELED"
        2 -> "SERVICE_UNAVAILABLE"
        3 -> "BILLING_UNAVAILABLE"
        4 -> "ITEM_UNAVAILABLE"
        5 -> "DEVELOPER_ERROR"
        6 -> "ERROR"
        7 -> "ITEM_ALREADY_OWNED"
        8 -> "ITEM_NOT_OWNED"
        else -> "Unknown"
    }
    Logger.info(
        "billing acknowledgePurchase result: $codeName"
    )
    // Only code 0 counts as success. Every other code returns false, including codes outside the
    // table, which log as "Unknown".
    return result.responseCode == 0
}

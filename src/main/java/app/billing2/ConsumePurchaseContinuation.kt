/*
 * Suspends on the billing client's consume call, logs the response code by name and reports
 * whether consumption succeeded.
 */
package app.billing2

import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.consumePurchase
import app.logging.Logger

suspend fun BillingViewModel.consumePurchase(params: ConsumeParams): Boolean {
    val result = billingClient.consumePurchase(params)
    val codeName = when (result.billingResult.responseCode) {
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
        "billing consumePurchase result: $codeName"
    )
    // The code is read from the wrapped billingResult, and only 0 returns true. The returned
    // purchase token is discarded.
    return result.billingResult.responseCode == 0
}

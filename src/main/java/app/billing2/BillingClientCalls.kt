package app.billing2

import android.content.Context
import app.ui2.AppUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.PurchaseHistoryResult
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchaseHistory
import com.android.billingclient.api.queryPurchasesAsync

/**
 * Settings collected before the Play Billing client is built.
 */
class BillingClientBuilder(val context: Context) {
    var listener: PurchasesUpdatedListener? = null
    var pendingPurchasesConfig: PendingPurchasesParams? = null

    // Pending purchases of one-time products are always enabled
    fun usesPendingClient() = true
}

/**
 * Pending purchases for one-time products; prepaid plans only when [prepaidPlans] is set.
 */
@Suppress("UNUSED_PARAMETER")
fun PendingPurchasesConfig(flags: Int, prepaidPlans: Boolean): PendingPurchasesParams {
    val builder = PendingPurchasesParams.newBuilder().enableOneTimeProducts()
    if (prepaidPlans) builder.enablePrepaidPlans()
    return builder.build()
}

/**
 * Builds the Play Billing client with pending purchases enabled.
 */
fun BillingClientWithPending(
    pendingPurchasesConfig: PendingPurchasesParams?,
    context: Context,
    listener: PurchasesUpdatedListener? = null
): BillingClient {
    val builder = BillingClient.newBuilder(context)
    if (pendingPurchasesConfig != null) builder.enablePendingPurchases(pendingPurchasesConfig)
    if (listener != null) builder.setListener(listener)
    return builder.build()
}

// The app sells one-time products only

suspend fun BillingClient.queryPurchases(): PurchasesResult =
    queryPurchasesAsync(
        QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
    )

suspend fun BillingClient.queryPurchaseHistory(): PurchaseHistoryResult =
    queryPurchaseHistory(
        QueryPurchaseHistoryParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
    )

/**
 * The name of a Play Billing response code, for logs and analytics.
 */
@Suppress("UnusedReceiverParameter")
fun AppUtils.responseCodeName(responseCode: Int): String = when (responseCode) {
    -3 -> "SERVICE_TIMEOUT"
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
    12 -> "NETWORK_ERROR"
    else -> "Unknown"
}

package app.billing2

import com.zalvovik.testapp.data.GooglePlayProductInfo

/**
 * Logs the whole input map, then queries details only for the ids of active products.
 */
suspend fun BillingViewModel.filterActiveProducts(products: Map<String, GooglePlayProductInfo>) =
    products.also {
        Logger.i(it.toString())
    }.filter { it.value.active }.let { queryProductDetails(it.keys.toList()) }

/*
 * Logs the product map, keeps only entries marked active and queries product details for their
 * keys.
 */
package app.billing2

import com.zalvovik.testapp.data.GooglePlayProductInfo
import app.logging.Logger

suspend fun BillingViewModel.filterActiveProducts(products: Map<String, GooglePlayProductInfo>) =
    products.also {
        Logger.info(it.toString())
    }.filter { it.value.active }.let { queryProductDetails(it.keys.toList()) }

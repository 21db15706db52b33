/*
 * Builds billing data from an untyped owner that each method casts to the type it needs.
 * buildProducts casts it to BillingViewModel and pairs Play ProductDetails with active product
 * infos into InAppProduct values. buildSale casts it to ConfigRepository and picks a sale setup
 * for a key and locale. Remote setups take priority over a fallback, which comes from
 * AppDefaults.rootSetups patched onto the repository's default.
 */
package app.billing2

import app.result.Result
import app.result.Success
import com.zalvovik.testapp.data.GooglePlayProductInfo
import com.zalvovik.testapp.data.SaleRemoteSetup
import app.logging.Logger
import app.billing3.ConfigRepository
import app.di.AppDefaults
import app.home.SaleSetup
import com.android.billingclient.api.ProductDetails

class ProductDetailsBuilder(
    private val owner: Any,
    private val kind: Int
) {
    fun buildProducts(
        products: Map<String, ProductDetails>,
        details: Map<String, GooglePlayProductInfo>,
        locale: String
    ): Result<Map<String, InAppProduct>> {
        val viewModel = owner as BillingViewModel
        Logger.debug()
        val map = buildMap {
            for ((key, info) in details) {
                val id = key ?: continue
                // Products that are inactive, or that Play did not return, are left out of the
                // result map.
                val gp = products[id]?.takeIf { info.active }
                val inAppProduct = gp?.let {
                    InAppProduct(it, info, locale, viewModel.context.resources)
                }
                if (inAppProduct == null) continue
                put(id, inAppProduct)
            }
        }

        val infoStr = map.map {
            val v = it.value
            "${v.productId}; Price Micros: ${v.priceAmountMicros}; Price: ${v.priceAmount}; Currency: ${v.billingPeriod}\n"
        }
        infoStr.toString()
        Logger.debug()
        return Success(map)
    }

    fun buildSale(
        setups: Map<String, SaleRemoteSetup>?,
        key: String,
        locale: String
    ): SaleSetup {
        val viewModel = owner as ConfigRepository
        val defaultEntry = AppDefaults.rootSetups[key] as SaleSetup?
        val fallbackState = if (defaultEntry != null) {
            val patchedContent = viewModel.defaultSaleSetup.value.content.copy(
                saleImg = defaultEntry.content.saleImg
            )
            SaleSetup(defaultEntry.enableRefund, patchedContent)
        } else {
            viewModel.defaultSaleSetup.value
        }
        if (setups != null) {
            val entry = setups[key]
            if (entry != null) {
                // An empty locale is looked up as "default". A locale the entry lacks also falls
                // back to it, e.g. "fr" with only "en" and "default" present uses "default".
                var content = entry.locales[locale.ifEmpty { "default" }]
                if (content == null) {
                    content = entry.locales["default"]
                }
                // Empty texts in the remote content are taken from the fallback content
                val finalContent = if (content != null) {
                    val base = fallbackState.content
                    content.copy(
                        saleTitle = content.saleTitle.ifEmpty { base.saleTitle },
                        saleTexts = content.saleTexts.ifEmpty { base.saleTexts }
                    )
                } else {
                    fallbackState.content
                }
                // The remote refund flag is used even when the content came from the fallback.
                val clean = SaleSetup(entry.enableRefund, finalContent)
                return clean
            }
        }
        // Reached when setups is null or has no entry for the key.
        Logger.debug()
        return fallbackState
    }
}

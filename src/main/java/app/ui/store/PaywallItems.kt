/*
 * Builds the paywall list's pieces: lazy-item lambdas for the loading spinner and the bottom
 * spacer, product cards that start a billing flow through the view model, and a block that draws
 * config entries by their runtime type. Product cards read the store's products from the params'
 * productsState. Section spacing depends on offset.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.ui.store

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.billing2.InAppProduct
import app.config4.Accolade
import app.result.Result
import app.ui.components.findActivity

/** Fixed items of the paywall list: the loading row and the footer. */
object PaywallItems {

    /**
     * This is a stored lambda with a LazyItemScope receiver, so it can be passed straight to a
     * LazyColumn item as its content.
     */
    val loadingContent: @Composable LazyItemScope.() -> Unit = {
        Box(Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }

    /**
     * navigationBarsPadding adds the navigation bar inset on top of the 32dp height, so the list's
     * end clears the system bar.
     */
    val footerContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.navigationBarsPadding().height(32.dp))
    }
}

/** The products of the paywall; a tap starts the purchase of that product. */
@Composable
fun ClientListItem(
    compact: Boolean,
    promoState: MutableState<Any?>,
    productState: MutableState<Result<*>>,
    extraState: MutableState<Any?>,
    viewModel: PaywallScreenParams,
) {
    // The store's products by id (PurchaseDelegateImpl.productsState).
    val products = (viewModel.productsState.value as? Map<*, *>)?.values.orEmpty().filterIsInstance<InAppProduct>()
    // The code checks this value for null. When it is null, card taps do nothing, because the
    // billing flow is started on an activity.
    val activity = LocalContext.current.findActivity()
    Column(
        Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(if (compact) 8.dp else 12.dp)
    ) {
        // Cards follow the map's value order. Values that are not InAppProduct are dropped, and a
        // null or non-map state shows no cards.
        for (product in products) {
            OutlinedCard(
                onClick = {
                    if (activity != null) {
                        // launchRequest receives a lambda; given a client and params, it launches
                        // the billing flow on this activity.
                        viewModel.viewModel.launchRequest(product) { client, params -> client.launchBillingFlow(activity, params) }
                    }
                },
                modifier = Modifier.fillMaxWidth()
            ) {
                Column(Modifier.padding(16.dp)) {
                    Text(product.itemName, style = MaterialTheme.typography.titleMedium)
                    Text(product.formattedPrice, style = MaterialTheme.typography.titleSmall)
                    // An empty string skips its Text, so no blank line takes space.
                    if (product.promotionalText.isNotEmpty()) Text(product.promotionalText, style = MaterialTheme.typography.labelMedium)
                    // Compact mode hides the description but still shows the promotional text.
                    if (!compact && product.description.isNotEmpty()) Text(product.description, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}

/**
 * A block of config entries [height] dp apart: accolades ([offset] 0), info lines (1) or FAQ
 * entries (2).
 */
@Composable
fun SectionItem(items: List<*>, height: Float, offset: Int) {
    // Each block ends with height dp of bottom padding. Info lines (offset 1) are 4dp apart; every
    // other offset uses 12dp.
    Column(
        Modifier.padding(horizontal = 16.dp).padding(bottom = height.dp),
        verticalArrangement = Arrangement.spacedBy(if (offset == 1) 4.dp else 12.dp)
    ) {
        for (item in items) {
            when (item) {
                is Accolade -> Column {
                    // Empty parts are filtered out before joining, so an empty emoji with the
                    // title "Top" gives "Top" with no leading space.
                    Text(listOf(item.emoji, item.title).filter { it.isNotEmpty() }.joinToString(" "), fontWeight = FontWeight.Bold)
                    if (item.body.isNotEmpty()) Text(item.body, style = MaterialTheme.typography.bodyMedium)
                }
                is String -> Text("\u2022 $item", style = MaterialTheme.typography.bodyMedium)
                else -> Text(item.toString(), style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}

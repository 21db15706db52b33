/*
 * Draws the paywall's online store block. The header texts come from the SaleSetup held in a
 * shared state, and there is one link per item in the list. Each link opens its item's URL through
 * the composition's URI handler.
 */
package app.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import app.config4.OnlineStoreItem
import app.home.SaleSetup

/**
 * The online store block of the paywall: the sale setup's store title and text from
 * [columnState], then one link per store item.
 */
@Composable
fun StoreItemsSection(dataList: List<OnlineStoreItem>, linkItemHeight: Float, columnState: MutableState<Any?>) {
    // The shared state must hold a SaleSetup here, because the cast has no fallback.
    val content = (columnState.value as SaleSetup).content
    val uriHandler = LocalUriHandler.current
    // linkItemHeight is taken as dp, so 48f leaves 48.dp below the last link.
    Column(Modifier.padding(horizontal = 16.dp).padding(bottom = linkItemHeight.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(content.storeTitle, style = MaterialTheme.typography.titleMedium)
        if (content.storeDesc.isNotEmpty()) Text(content.storeDesc, style = MaterialTheme.typography.bodyMedium)
        for (item in dataList) {
            // A blank URL leaves the button clickable but doing nothing.
            TextButton({ if (item.url.isNotEmpty()) uriHandler.openUri(item.url) }) { Text(item.name) }
        }
    }
}

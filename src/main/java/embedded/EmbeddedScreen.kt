/*
 * Builds the signs screen from the purchase screen state. Categories and signs come from the
 * navigator's content delegate as flows collected into state. An optional index set from the
 * content resource narrows which signs appear. Each category becomes a header item followed by its
 * sign rows. Each row is told through isOpen whether its sign is unlocked, which combines the
 * premium state with the class chosen in the navigator's nav state.
 */
package embedded

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.billing2.PremiumInfo
import app.config4.ClientQuery
import app.content.Sign
import app.course.free
import app.content.SignCategory
import app.purchase.ui.ItemListContent
import app.purchase.ui.PurchaseScreenState
import app.purchase.ui.SignsFeatureSetup
import app.result.Result
import app.result.dataOrNull
import com.zalvovik.testapp.R
import feature.SignNameSet

/**
 * The signs list: each sign category by its order, with the feature's signs in it; a sign opens
 * its page.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EmbeddedScreen(state: PurchaseScreenState) {
    val content = state.navigator.contentViewModelDelegate
    // Both flows start as empty maps, so the list stays empty until they emit; a null map also
    // gives no categories or signs.
    val categories = content.signCategories.collectAsState(emptyMap<String, SignCategory>()).value as Map<*, *>?
    val signs = content.signs.collectAsState(emptyMap<String, Sign>()).value as Map<*, *>?
    // Only the feature's signs are listed once they are loaded: those of the chosen class.
    val signIndices = ((state.contentResourceState.value as? Result<*>)?.dataOrNull() as? SignNameSet)?.signIndices
    // Values that are not SignCategory are dropped, and equal orders keep the map's iteration
    // order because sortedBy is stable.
    val sorted = categories.orEmpty().values.filterIsInstance<SignCategory>().sortedBy { it.order }
    // The rows' image size: the feature's list layout.
    val layoutSpec = (state.navigator.state.collectAsState().value as SignsFeatureSetup).listLayoutType
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.home_signs_title)) },
                navigationIcon = { IconButton(onClick = state.onSelectHandler) { Icon(Icons.Filled.Close, null) } },
            )
        },
        snackbarHost = { SnackbarHost(state.snackbarHostState) },
    ) { padding ->
        LazyColumn(Modifier.padding(padding)) {
            // A reference is kept when no index set is loaded or it is in the set, and then
            // dropped if the signs map lacks it. For example, references a, b, c with set {a, c}
            // and no sign c leave only a.
            sorted.forEach { category ->
                val categorySigns = category.signReferences
                    .filter { signIndices == null || it in signIndices }
                    .mapNotNull { signs?.get(it) as Sign? }
                if (categorySigns.isNotEmpty()) {
                    // Headers are keyed by category id and rows by "categoryId/signId", and
                    // LazyColumn requires these keys to be unique.
                    item(category.id) {
                        Text(
                            category.title,
                            Modifier.fillMaxWidth().padding(16.dp, 24.dp, 16.dp, 4.dp),
                            style = MaterialTheme.typography.titleMedium,
                        )
                    }
                    // The category's signs as one card of rows (ItemListContent); a row opens its sign
                    // (loadCallbackHandler).
                    itemsIndexed(categorySigns, key = { _, it -> category.id + "/" + it.id }) { index, sign ->
                        val open = rememberUpdatedState(state.isOpen(sign))
                        // The two flags mark the first and last row of the category; open is
                        // passed through rememberUpdatedState so a change in premium or class
                        // reaches the row.
                        ItemListContent(index == 0, index == categorySigns.lastIndex, state, sign, open, layoutSpec, state.imagesState)
                            .invoke(this, currentComposer, 0)
                    }
                }
            }
        }
    }
}

/** A sign opens with premium or when the chosen class marks it free; a locked one offers the sale. */
fun PurchaseScreenState.isOpen(sign: Sign): Boolean {
    val premium = (premiumState.value as? PremiumInfo)?.premium == true
    // This is null unless the nav state is a Result whose data is a ClientQuery.
    val classId = ((navigator.navState().value as? Result<*>)?.dataOrNull() as? ClientQuery)?.classId
    // Without premium, a sign is open only if its classes entry for classId has free set to true;
    // a missing entry counts as locked.
    return premium || sign.classes[classId]?.free == true
}

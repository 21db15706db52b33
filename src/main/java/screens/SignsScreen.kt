package screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.content.Sign
import app.purchase.ui.SignsScreenState

/**
 * One sign's page: its title and description, with the previous and next sign of the feature.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SignsScreen(state: SignsScreenState) {
    val signs = state.viewModel.contentViewModelDelegate.signs.collectAsState(emptyMap<String, Sign>()).value as Map<*, *>?
    val sign = signs?.get(state.currentSignIdState.value) as Sign?
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(sign?.title ?: "") },
                navigationIcon = {
                    IconButton(onClick = { state.navController.popBackStack() }) { Icon(Icons.Filled.Close, null) }
                },
            )
        },
        snackbarHost = { SnackbarHost(state.snackbarHostState) },
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(sign?.description ?: "", style = MaterialTheme.typography.bodyLarge)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The neighbours follow the feature's sign order; none before the first or after the last.
                val previous = state.getSignAtOffset(-1)
                val next = state.getSignAtOffset(1)
                OutlinedButton(onClick = { state.currentSignIdState.value = previous!!.first }, enabled = previous != null) { Text("<") }
                OutlinedButton(onClick = { state.currentSignIdState.value = next!!.first }, enabled = next != null) { Text(">") }
            }
        }
    }
}

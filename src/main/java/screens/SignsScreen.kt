package screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.PaddingValues
import app.content.Image
import app.docs.ComposeContent
import app.content.Sign
import app.config4.ClientQuery
import app.course.free
import app.result.Result
import app.result.dataOrNull
import coil.compose.AsyncImage
import app.purchase.ui.ClickAction
import app.purchase.ui.ScaffoldLambda
import app.purchase.ui.SignsScreenState
import com.zalvovik.testapp.R

/**
 * One sign's page: its title, images and description, with the previous and next sign of the feature (a locked
 * one offers the sale); the
 * close button (ScaffoldLambda kind 0) goes back to the list, or ends the screen from a sign opened alone.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
@Composable
fun SignsScreen(state: SignsScreenState) {
    val signs = state.viewModel.contentViewModelDelegate.signs.collectAsState(emptyMap<String, Sign>()).value as Map<*, *>?
    val sign = signs?.get(state.currentSignIdState.value) as Sign?
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(sign?.title ?: "") },
                navigationIcon = ScaffoldLambda(state, 0) as @Composable () -> Unit,
            )
        },
        snackbarHost = ScaffoldLambda(state, 1) as @Composable () -> Unit,
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            // The sign's images from the content's images; a tap opens one (onImageClick).
            val images = state.imagesState.value.let { if (it is Result<*>) it.dataOrNull() else it } as Map<*, *>?
            for (image in sign?.imageDetails.orEmpty().mapNotNull { images?.get(it) as Image? }) {
                AsyncImage(
                    image.imageUrl, image.description,
                    Modifier.fillMaxWidth().height(160.dp).clickable { state.onImageClick(image) },
                )
            }
            Text(sign?.description ?: "", style = MaterialTheme.typography.bodyLarge)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The neighbours follow the feature's sign order; none before the first or after the last.
                val previous = state.getSignAtOffset(-1)
                val next = state.getSignAtOffset(1)
                // The first commit's ClickAction opens a neighbour the user may read (premium, or free for the
                // class), else the sale page.
                val classId = ((state.viewModel.navState().value as? Result<*>)?.dataOrNull() as? ClientQuery)?.classId
                val open = { id: String? -> state.premiumState.value || (signs?.get(id) as Sign?)?.classes?.get(classId)?.free == true }
                OutlinedButton(onClick = ClickAction(open(previous?.first), state, previous?.first, 0) as () -> Unit, enabled = previous != null) { Text(stringResource(R.string.button_previous)) }
                OutlinedButton(onClick = ClickAction(open(next?.first), state, next?.first, 1) as () -> Unit, enabled = next != null) { Text(stringResource(R.string.button_next)) }
            }
        }
    }
    // The page's info sheet (ComposeContent kind 5 over the state's sheet and its content), while open.
    state.infoDialogStateHandler.renderContent(ComposeContent(state.infoDialogStateHandler, state.currentInfoDialogContent.value) as @Composable (PaddingValues) -> Unit)
}

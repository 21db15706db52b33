/*
 * Builds parts of a question's explanation view: a list extension adds one chip per explanation
 * video reference, and a composable draws one sign as a title over a description. Neither keeps
 * state, and taps leave through the given callback or dispatcher.
 */
package app.ui.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AssistChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.content.Image
import app.content.Question
import app.content.Sign
import app.ui.dispatch.DispatchingLambda
import com.zalvovik.testapp.R

/** The question's explanation videos, one chip each; a tap plays it. */
fun LazyListScope.explanationItems(question: Question, loadModelType: MutableState<Boolean>, loadDataStage: String, onClick: (String) -> Unit) {
    // Each chip's onClick captures its own reference, so a tap reports that chip's reference; an
    // empty reference list adds no items.
    items(question.explanationVideoReferences) { reference ->
        AssistChip(onClick = { onClick(reference) }, label = { Text(stringResource(R.string.explanation_video)) })
    }
}

/** One sign of the overview: its title and description; a tap on its image opens it. */
@Composable
fun StructuredBlockView(block: Sign, modifier: Modifier, elevation: Dp, images: Map<String, Image>, resources: Map<String, Image>, dispatcher: DispatchingLambda) {
    // The images map is tried first, and resources only when it has no entry for the sign's id; if
    // neither has one, the tap does nothing.
    Column(modifier.clickable { (images[block.id] ?: resources[block.id])?.let { dispatcher(it) } }) {
        Text(block.title, style = MaterialTheme.typography.titleSmall)
        Text(block.description, style = MaterialTheme.typography.bodyMedium)
    }
}

/*
 * Renders a question's explanation as a titled column whose sections follow the order of
 * clientSetup.explanationContentTypes: video references, a structured block found by the
 * question's content key, images with captions, and formatted text. Images come from the
 * filterRules map, and image taps and block actions go to the onQuizPrevious dispatcher. The
 * string returned by onQuizNext is read during composition to mark the text or a caption as
 * active. Spacing between sections depends on which section comes next.
 */
package quiz.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zalvovik.testapp.ui.quiz.quiz.QuizFeatureClientSetup
import app.result.Result
import app.content.Question
import app.content.formattedExplanation
import app.content.Image
import app.content.contentKey
import app.content.StructuredContent
import app.result.dataOrNull
import app.ui.common.HtmlText
import app.ui.common.insetPadding
import app.ui.content.StructuredBlockView
import app.ui.content.explanationItems
import androidx.compose.runtime.currentComposer
import app.ui.dispatch.DispatchingLambda
import app.ui.text.TextHighlight
import timber.log.Timber

// True when key appears in active as a whole key, not as part of a longer id or key.
private fun containsSpeechKey(active: String, key: String): Boolean =
    Regex("(?<![A-Za-z0-9_])" + Regex.escape(key) + "(?![A-Za-z0-9_])").containsMatchIn(active)

@Composable
fun QuizQuestionContent(
    clientSetup: QuizFeatureClientSetup,
    question: Question,
    onExplanationClick: ((String) -> Unit)?,
    loadModelType: MutableState<Boolean>,
    loadDataStage: String,
    stateSession: MutableState<Result<StructuredContent>?>?,
    onQuizNext: () -> String,
    mediumHeightDp: Dp,
    onQuizPrevious: DispatchingLambda,
    filterRules: State<Map<String, Image>>,
) {
    Column(
        modifier = Modifier.padding(vertical = 12.dp)
    ) {
        // The title comes from a numeric string resource id and is drawn in onSurface at 56%
        // opacity.
        Text(
            text = stringResource(2132017464),
            modifier = Modifier.insetPadding(top = 8.dp, bottom = 16.dp),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.56f),
            style = MaterialTheme.typography.titleSmall
        )
        val contentTypes = clientSetup.explanationContentTypes
        // The index is kept only so the Text section can look at the next type and adjust the gap
        // before images.
        contentTypes.forEachIndexed { index, value ->
            when (value) {
                ContentType.Videos -> {
                    // The whole row, spacer included, is skipped when there are no video
                    // references or no click handler.
                    if (question.explanationVideoReferences.isNotEmpty() && onExplanationClick != null) {
                        LazyRow(
                            modifier = Modifier.padding(top = 8.dp),
                            contentPadding = PaddingValues(horizontal = 16.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            explanationItems(question, loadModelType, loadDataStage, onExplanationClick)
                        }
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }

                ContentType.SignOverview -> {
                    // A null session, or a result whose dataOrNull is null, leaves content null,
                    // and then no block is drawn.
                    val content = stateSession?.value?.dataOrNull()
                    // An empty content key counts as none, so there is no lookup and no spacer.
                    val key = question.contentKey.takeIf { it.isNotEmpty() }
                    if (key != null) {
                        val block = content?.blocks?.get(key)
                        if (block != null && content != null) {
                            StructuredBlockView(
                                block,
                                Modifier.padding(horizontal = 8.dp),
                                mediumHeightDp + 2.5.dp,
                                images = filterRules.value,
                                resources = content.resources,
                                dispatcher = onQuizPrevious
                            )
                        }
                        // This spacer is added whenever the key is non-empty, even if no block was
                        // found for it.
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }

                ContentType.Images -> {
                    // imageIndex is the position in the reference list and also counts references
                    // missing from the map. For example, if reference 0 is missing, the first
                    // drawn image still uses index 1 in its highlight key.
                    question.explanationImageReferences.forEachIndexed { imageIndex, link ->
                        val image = filterRules.value[link]
                        // References with no entry in the map are skipped without any spacer.
                        if (image != null) {
                            // The configured scale is mapped by enum ordinal: 2 gives Crop, 6
                            // gives FillBounds, and 0 or anything above 6 falls back to None.
                            // Reordering that enum changes the result.
                            val contentScale = when (clientSetup.explanationImageLayoutConfig.contentScale.ordinal) {
                                1 -> ContentScale.Fit
                                2 -> ContentScale.Crop
                                3 -> ContentScale.Inside
                                4 -> ContentScale.FillWidth
                                5 -> ContentScale.FillHeight
                                6 -> ContentScale.FillBounds
                                else -> ContentScale.None
                            }
                            android.support.v4.media.session.b.ContentImage(
                                image,
                                loadDataStage,
                                null,
                                null,
                                Modifier
                                    .padding(horizontal = 8.dp)
                                    .clickable { onQuizPrevious(image) }
                                    .clip(RoundedCornerShape(12.dp)),
                                1f,
                                200f,
                                0f,
                                0f,
                                contentScale,
                                currentComposer, 0, 0, 0
                            )
                            // Prefer the caption; otherwise show the plain text with line breaks as HTML
                            var caption = image.htmlDescription
                            // Example: an empty htmlDescription with description "a\nb" gives the
                            // caption "a<br/>b". If both are empty, the caption stays empty and no
                            // caption block is drawn.
                            if (caption.isEmpty()) {
                                caption = if (image.description.isNotEmpty()) image.description.replace("\n", "<br/>") else ""
                            }
                            if (caption.isNotEmpty()) {
                                Spacer(modifier = Modifier.height(4.dp))
                                // The caption is active only when the key
                                // id:explanationImage:index appears as a whole key in onQuizNext's
                                // string. containsSpeechKey rejects matches that touch a letter,
                                // digit or underscore, so 7:explanationImage:1 does not match
                                // inside 7:explanationImage:12.
                                HtmlText(
                                    caption,
                                    Modifier.padding(horizontal = 16.dp),
                                    style = MaterialTheme.typography.bodyLarge,
                                    highlight = if (containsSpeechKey(onQuizNext(), "${question.id}:explanationImage:$imageIndex")) TextHighlight.Active else null
                                )
                                // A captioned image therefore ends with 20dp plus the 16dp below,
                                // 36dp in all, against 16dp for an image without a caption.
                                Spacer(modifier = Modifier.height(20.dp))
                            }
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                    }
                }

                ContentType.Text -> {
                    if (question.formattedExplanation.isNotEmpty()) {
                        // The key id:explanation does not match inside id:explanationImage:n
                        // because the next character there is a letter, so the text and the
                        // captions are highlighted independently.
                        HtmlText(
                            question.formattedExplanation,
                            Modifier.padding(horizontal = 16.dp),
                            style = MaterialTheme.typography.bodyLarge,
                            linksEnabled = true,
                            onLinkClick = { Timber.d("clicked $it") },
                            highlight = if (containsSpeechKey(onQuizNext(), "${question.id}:explanation")) TextHighlight.Active else null
                        )
                        // When images come next and there are image references, 20dp is added to
                        // the 16dp below, giving 36dp before the images.
                        if (contentTypes.getOrNull(index + 1) == ContentType.Images && question.explanationImageReferences.isNotEmpty()) {
                            Spacer(modifier = Modifier.height(20.dp))
                        }
                        Spacer(modifier = Modifier.height(16.dp))
                    } else {
                        // With no text, only an 8dp gap is left, and only when images come next.
                        if (contentTypes.getOrNull(index + 1) == ContentType.Images) {
                            Spacer(modifier = Modifier.height(8.dp))
                        }
                    }
                }

            }
        }
    }
}

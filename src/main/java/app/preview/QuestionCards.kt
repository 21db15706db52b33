/*
 * Draws a small card with a question's text, at most 220 dp wide and three lines long, ending in
 * an ellipsis. A placeholder covers the text while no question is given and no error is set.
 */
package app.preview

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.compose
import app.firebase.decode.QuestionItem
import com.google.accompanist.placeholder.placeholder

/** Small question cards previewing a feature's questions. */
object QuestionCards {

    /**
     * A card with the question's text; with no question it is a placeholder, greyed out while
     * loading and blank when [error].
     */
    fun questionCard(
        question: QuestionItem?, modifier: Modifier?, maxLines: Int, elevation: Int, error: Boolean,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        // The content runs through the composer the caller passes in, so callers supply composer,
        // changed and defaults themselves.
        composer.compose {
            Card((modifier ?: Modifier).widthIn(max = 220.dp)) {
                // With no question the text is empty, and the placeholder is on only while error
                // is false, so an error leaves a blank card.
                Text(
                    question?.question.orEmpty(),
                    Modifier.fillMaxWidth().padding(12.dp)
                        .placeholder(question == null && !error, MaterialTheme.colorScheme.onSurface.copy(alpha = 0.1f)),
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

/*
 * Draws the text column of a recommendation card: a headline, a title line through TagText and a
 * pluralized count of quizzes. useTitle switches the card to placeholder mode. In that mode the
 * headline is capped at 1 line instead of 2, the title becomes the literal "title", and the
 * accompanist placeholder is visible on all three texts. When the flag bits under mask 17 equal 16
 * and the composer is skipping, the whole body is skipped.
 */
package app.firebase.decode

import com.zalvovik.testapp.R
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import common.StateSetter

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextOverflow
import app.compose.compose
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.ui.res.pluralStringResource
import com.google.accompanist.placeholder.material.placeholder

/**
 * 推荐卡片内容：标题、副标题和数量文本
 */
class RecommendCardContent(
    private val useTitle: Boolean,
    private val headline: String,
    private val fallbackTitle: String,
    private val quizzes: List<Any?>,
    private val onClick: MutableState<Any?>,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, flags: Int) {
        if ((flags and 17) != 16 || !composer.skipping) {
            val headlineStyle = composer.compose { MaterialTheme.typography }.titleMedium
            val maxLines = if (useTitle) 1 else 2

            val titleText = if (useTitle) "title" else fallbackTitle

            composer.compose {
                Text(
                    headline, modifier = Modifier.padding(bottom = 4f.dp).placeholder(useTitle),
                    overflow = TextOverflow.Ellipsis, maxLines = maxLines, style = headlineStyle
                )
            }
            // Colors go in as the raw Long bits of their packed value: onSurface at 56% alpha, and
            // what surfaceColorAt returns for the color scheme and 6.
            android.support.v4.media.session.b.TagText(
                titleText,
                Modifier.padding(bottom = 4f.dp).placeholder(useTitle),
                null,
                0L,
                (composer.compose { MaterialTheme.colorScheme }.onSurface).copy(alpha = 0.56f).value.toLong(),
                android.support.v4.media.session.b.surfaceColorAt(composer.compose { MaterialTheme.colorScheme }, 6f).value.toLong(),
                0,
                2,
                composer,
                12582912,
                76,
            )
            // quizzes.size is both the plural quantity and the format argument, so 3 quizzes picks
            // the plural form for 3 and prints 3.
            val countText = composer.compose { pluralStringResource(R.plurals.quiz_recommendation_panel_open_collection_action_detail_plural, quizzes.size, quizzes.size) }
            val countStyle = composer.compose { MaterialTheme.typography }.bodySmall
            val countColor = (composer.compose { MaterialTheme.colorScheme }.onSurface).copy(alpha = 0.72f)
            // This group must be closed by composer.endReplaceGroup() whatever path runs, or the slot table
            // goes out of balance.
            composer.startReplaceGroup(5004770)
            // The StateSetter around onClick is built only when this slot is empty, so
            // recompositions reuse the first one; it is handed to the count Text as onTextLayout.
            var remembered = composer.rememberedValue()
            if (remembered == Composer.Empty) {
                remembered = StateSetter(onClick, 0)
                composer.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val layoutCallback = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            composer.compose {
                Text(
                    countText, modifier = Modifier.placeholder(useTitle), color = countColor,
                    overflow = TextOverflow.Ellipsis, onTextLayout = layoutCallback, style = countStyle
                )
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}

/*
 * Draws the pieces of an answer list. One is a single option row whose letter, text weight and
 * colour follow whether it was chosen and whether the question is answered. The other is a
 * scrollbar modifier that sizes and places a bar from a lazy list's layout info. The row takes a
 * nullable click handler, so passing null leaves it shown but not clickable.
 */
package quiz.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.content.QuestionOption
import com.zalvovik.testapp.R
import theme.appColors

/**
 * Letter labels by position. Only six exist, so a seventh or later option reuses the last letter.
 */
private val optionLetters = listOf(R.string.option_letter_a, R.string.option_letter_b, R.string.option_letter_c, R.string.option_letter_d, R.string.option_letter_e, R.string.option_letter_f)

/**
 * One option row: its letter and text, bold when chosen; once answered ([selected] not null) the
 * right option reads in the correct colour and a wrong choice in the incorrect one, with its mark.
 */
@Composable
internal fun drawQuestionItem(index: Int, item: QuestionOption, separator: Boolean, selected: Boolean?, isSelected: Boolean, onClick: (() -> Unit)?) {
    // Before answering nothing is coloured. After that, correctness is checked before the chosen
    // flag. So a right choice reads in the correct colour, and only a wrong choice reads in the
    // incorrect one.
    val color = when {
        selected == null -> Color.Unspecified
        item.correct -> appColors().correct
        isSelected -> appColors().incorrect
        else -> Color.Unspecified
    }
    Row(
        Modifier.fillMaxWidth().clickable(enabled = onClick != null) { onClick?.invoke() }.padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(stringResource(optionLetters[index.coerceAtMost(optionLetters.lastIndex)]), Modifier.padding(end = 12.dp), color = color, fontWeight = FontWeight.Bold)
        Text(item.option, Modifier.weight(1f), color = color, style = MaterialTheme.typography.bodyLarge, fontWeight = if (isSelected) FontWeight.Bold else null)
        // The mark shows only once answered, and then only on the correct option and on a chosen
        // wrong one.
        if (selected != null && (item.correct || isSelected)) {
            Text(stringResource(if (item.correct) R.string.quiz_answer_correct else R.string.quiz_answer_incorrect), color = color, style = MaterialTheme.typography.labelLarge)
        }
    }
    if (separator) HorizontalDivider(Modifier.padding(horizontal = 16.dp))
}

/** A thin bar at the list's right edge showing where the visible items stand in the whole list. */
fun Modifier.lazyListScrollbar(lazyListState: LazyListState): Modifier = drawWithContent {
    drawContent()
    val total = lazyListState.layoutInfo.totalItemsCount
    val visible = lazyListState.layoutInfo.visibleItemsInfo.size
    // Nothing is drawn when every item fits or the list is empty. This also keeps total - visible
    // above zero.
    if (total > visible && total > 0) {
        val barHeight = size.height * visible / total
        // Example: with 20 items, 5 visible and a height of 400, the bar is 100 tall. At first
        // visible index 15, top is 300 * 15 / 15 = 300, so the bar sits at the bottom.
        val top = (size.height - barHeight) * lazyListState.firstVisibleItemIndex / (total - visible).coerceAtLeast(1)
        drawRect(Color.Gray.copy(alpha = 0.5f), Offset(size.width - 4.dp.toPx(), top), Size(4.dp.toPx(), barHeight))
    }
}

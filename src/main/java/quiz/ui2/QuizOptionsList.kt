/*
 * Renders a question's options either as a plain Column or as a scrolling LazyColumn, or shows a
 * loading call in place of both. Both list branches draw each option through drawQuestionItem with
 * the same derived arguments.
 */
package quiz.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.content.QuestionOption
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource

@Composable
internal fun QuizOptionsList(
    loading: Boolean,
    isLazyList: Boolean,
    list: List<QuestionOption>,
    answers: Map<String,Boolean>,
    selectedId: String?,
    onClick: ((Int, QuestionOption?) -> Unit)?,
    enableAudio: Boolean
) {
    // Loading takes precedence, so while it is true no options are drawn, whatever isLazyList
    // says.
    if (loading) {
        android.support.v4.media.session.b.FullScreenLoading(0, currentComposer)
    } else if (!isLazyList) {
        Column {
            // The extra text line appears only in the non-lazy branch.
            if (enableAudio) {
                Text(
                    stringResource(2132017659, "3.0.0"),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.56f),
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // The third argument is true for every item but the last; with options [A, B, C] the
            // lastIndex is 2, so only A and B get true. An option with no entry in answers passes
            // null as its selection.
            list.forEachIndexed { index, item ->
                val selected = answers[item.option]
                // A null onClick yields a null item callback; otherwise each item gets its own
                // closure bound to its index and option.
                drawQuestionItem(
                    index,
                    item,
                    index < list.lastIndex,
                    selected,
                    item.option == selectedId,
                    onClick?.let { click -> { click(index, item) } })
            }
        }
    } else {
        // The remembered state keeps the scroll position across recompositions and is shared with
        // the scrollbar modifier so both track the same list.
        val listState = rememberLazyListState()
        LazyColumn(modifier = Modifier.lazyListScrollbar(lazyListState = listState), state = listState) {
            itemsIndexed(list) { index, item ->
                val selected = answers[item.option]
                drawQuestionItem(
                    index,
                    item,
                    index < list.lastIndex,
                    selected,
                    item.option == selectedId,
                    onClick?.let { click -> { click(index, item) } })
            }
        }
    }
}

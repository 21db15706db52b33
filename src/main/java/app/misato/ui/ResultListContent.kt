/*
 * Draws a radio-style list with one selectable row per key and dividers between rows. Keys come
 * from the loaded results, or from the extra map when valueOrNull gives null. Each row looks its
 * item up in the results, so rows whose item has not loaded show shimmering placeholders. A row is
 * enabled when answers are shown, or when its item is available for the selected key and the time
 * is positive. Enabled rows show a radio button, and the others show a lock icon and dimmed text.
 * Every click, enabled or not, goes to the controller's onOptionClick.
 */
package app.misato.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.quiz.customization.QuizCustomizationController
import app.results.ResultsState
import app.text.DescriptionText
import app.util.valueOrNull
import com.zalvovik.testapp.ui.quiz.customization.QuizCustomizationPreferences
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.shimmer
import com.google.accompanist.placeholder.placeholder

@Composable
fun ResultListContent(showAnswers: MutableState<Boolean>, selectedKey: MutableState<String>, timeMillis: MutableState<Long>, preferences: MutableState<QuizCustomizationPreferences>, state: ResultsState, extra: Map<String, Any>, dataSource: QuizCustomizationController) {
    Column(Modifier) {
        // With no loaded value, showing answers keeps only the first extra key; otherwise every
        // extra key gets a placeholder row. For example, extra keys a, b and c give one row when
        // answers are shown and three when they are not.
        val keys = state.valueOrNull()?.keys?.toList() ?: if (showAnswers.value) extra.keys.take(1) else extra.keys.toList()
        keys.forEachIndexed { index, key ->
            val item = state.valueOrNull()?.get(key)
            // Defaults to false when any link in this lookup is null.
            val answered = item?.access?.get(selectedKey.value)?.available ?: false
            // && binds tighter than ||, so showing answers enables every row; otherwise the item
            // must be answered and the time above zero. For example, an answered item with time 0
            // stays locked.
            val enabled = showAnswers.value || answered && timeMillis.value > 0L
            // The whole row is the click target, and locked rows still report clicks, with enabled
            // false.
            Row(
                Modifier.fillMaxWidth()
                    .defaultMinSize(minHeight = 56.dp)
                    .selectable(
                        selected = item?.id == preferences.value.selectedId,
                        role = Role.RadioButton,
                        onClick = { dataSource.onOptionClick(enabled, item, key) }
                    )
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Loading rows get no leading control, so they start with the text placeholder.
                if (item != null) {
                    if (enabled) {
                        // onClick is null because the row's selectable modifier already handles
                        // the click.
                        RadioButton(selected = item.id == preferences.value.selectedId, onClick = null)
                    } else {
                        Icon(
                            painter = painterResource(2131231052),
                            contentDescription = "lock",
                            tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
                        )
                    }
                }
                Column(Modifier.padding(start = 16.dp)) {
                    // With answers hidden and the item answered, the time is appended in
                    // parentheses: title Q1 with time 1500 reads "Q1 (1500)".
                    Text(
                        text = (item?.title ?: "") + (if (!showAnswers.value && answered) " (${timeMillis.value})" else ""),
                        // Shimmering placeholder while the item has not loaded yet
                        modifier = Modifier.defaultMinSize(minWidth = 64.dp).placeholder(
                            visible = item == null,
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.1f),
                            shape = MaterialTheme.shapes.small,
                            highlight = PlaceholderHighlight.shimmer()
                        ),
                        color = if (enabled) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
                    )
                    val description = item?.details?.description
                    // Only a non-empty description is drawn, so loading rows show no description
                    // placeholder.
                    if (!description.isNullOrEmpty()) {
                        DescriptionText(
                            text = item?.details?.description ?: "",
                            modifier = Modifier.fillMaxWidth()
                                .padding(top = (if (item == null) 4 else 0).dp)
                                .placeholder(
                                    visible = item == null,
                                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.1f),
                                    shape = MaterialTheme.shapes.small,
                                    highlight = PlaceholderHighlight.shimmer()
                                ),
                            color = if (enabled) MaterialTheme.colorScheme.onSurface.copy(alpha = 0.56f) else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.18f)
                        )
                    }
                }
            }
            // A divider follows every row except the last.
            if (index < keys.size - 1) {
                HorizontalDivider(
                    Modifier.padding(start = 16.dp),
                    thickness = 1.dp,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f)
                )
            }
        }
    }
}

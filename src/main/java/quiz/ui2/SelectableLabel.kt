/*
 * Draws answer text in a row that can be toggled until the question is answered, reporting through
 * setSelected whether this option is the correct one.
 */
package quiz.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SelectableLabel(
    selectedState: Boolean,
    setSelected: (Boolean) -> Unit,
    isCorrect: Boolean,
    isAnswered: Boolean,
    text: String,
    explanationText: String,
) {

    val enabled = !isAnswered
    // The toggled value is ignored, so a tap always reports isCorrect. For example, tapping a
    // wrong option calls setSelected(false) even when selectedState is already false. The handler
    // is remembered with both inputs as keys, so it is rebuilt only when either changes.
    val onClick = remember(setSelected, isCorrect) {
        { _: Boolean ->
            setSelected(isCorrect)
        }
    }
    Row(
        modifier = Modifier.toggleable(
            value = selectedState,
            enabled = enabled,
            role = null,
            onValueChange = onClick
        ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // A correct option shows text, and any other option shows explanationText instead.
        val textState = if (isCorrect) text else explanationText
        Text(
            text = textState,
            modifier = Modifier.padding(8.dp),
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

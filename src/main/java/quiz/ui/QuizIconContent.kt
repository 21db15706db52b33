/*
 * Holds icon, placeholder and loading content behind integer-typed instances, following the same
 * pattern as QuizButtonContent. Each companion instance is fixed to one branch of the when in
 * Content, which is evaluated on every composition.
 */
package quiz.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import app.ui.modifiers.loadingPlaceholder
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalvovik.testapp.R

/**
 * Icons, placeholders and loading contents of the quiz screens; [type] selects the variant.
 */
class QuizIconContent(private val type: Int) {
    @Composable
    fun Content() {
        when(type){
            // Type 0 is a skeleton row: a full-width column at least 56 dp tall, holding empty
            // text drawn as a loading placeholder across half the width.
            0 -> Column(modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 56.dp)
                .padding(
                    horizontal = 16.dp,
                    vertical = 8.dp
                ),
                horizontalAlignment = Alignment.CenterHorizontally) {
                Text(text = "",modifier = Modifier.fillMaxWidth(0.5f).loadingPlaceholder(true))
            }
            // Type 1 (iconTextContent) is read by nothing in the tree; it stands in QuizIconContentParts.kt.
            1 -> throw IllegalArgumentException("type $type")
            // Types 2 and 5 both end in LoadingIndicator, type 5 through the else branch, so
            // emptyIndicator and emptyIndicatorAlt look the same.
            2 -> LoadingIndicator()
            // The add and remove icons take their content descriptions from string resources, so
            // accessibility services have a label to announce.
            3 -> Icon(imageVector = Icons.Filled.Add, contentDescription = stringResource(2132017470))
            4 -> Icon(imageVector = Icons.Filled.Remove, contentDescription = stringResource(R.string.dialog_action_cancel_label_res))
            else -> LoadingIndicator()
        }
    }

    companion object{
        @JvmField
        val addIcon = QuizIconContent(3)
        @JvmField
        val removeIcon = QuizIconContent(4)
        @JvmField
        val columnContent = QuizIconContent(0)
        @JvmField
        val iconTextContent = QuizIconContent(1)
        @JvmField
        val emptyIndicator = QuizIconContent(2)
        @JvmField
        val emptyIndicatorAlt = QuizIconContent(5)
    }

}

/*
 * Draws a statement's answer from an object that implements the (Composer, Int) function type.
 * Callers invoke it with a composer, and invoke hands the drawing to the compose helper.
 */
package app.ui.statement

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.compose
import app.content.ResponseStatement
import com.zalvovik.testapp.R

/** Kind 5: a statement's right answer, yes or no, on its status surface. */
class StatementTextLambda(private val item: ResponseStatement, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.compose {
        // The answer flag picks the string: true gives the yes text and false the no text.
        Text(
            stringResource(if (item.answer) R.string.statement_answer_yes else R.string.statement_answer_no),
            Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            style = MaterialTheme.typography.labelLarge,
        )
    }
}

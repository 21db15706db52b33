package common

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.compose.compose
import com.zalvovik.testapp.R
import quiz.ui2.QuizState

/** Kind 5: the label of the quiz page's bottom action, or a progress mark while it loads. */
class OptionContent(private val option: QuizState, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.compose {
        when (option) {
            QuizState.Loading -> CircularProgressIndicator()
            QuizState.Done -> Text(stringResource(R.string.quiz_button_finish))
            QuizState.Check -> Text(stringResource(R.string.quiz_button_check))
            else -> Text(stringResource(R.string.button_next))
        }
    }
}

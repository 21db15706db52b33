/*
 * Declares a private lazy-list item helper that passes its nine arguments by name, untouched, to
 * QuizAnswerSection.
 */
package quiz.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.zalvovik.testapp.ui.quiz.quiz.QuizFeatureClientSetup
import app.content.Question
import app.ui.quiz.QuizAnswerSection

@Composable
private fun LazyItemScope.QuizItemContent(
    question: Question,
    clientSetup: QuizFeatureClientSetup,
    ctx: AuthStateHolder,
    notNullNumbers: List<Int>,
    stateSession: Boolean,
    filterRules: @Composable () -> Unit,
    loadModelType: State<Boolean>,
    onQuizNext: () -> Unit,
    mediumHeightDp: Float
) {
    // Nothing is converted here, so types such as Float for mediumHeightDp and Boolean for
    // stateSession must already be what QuizAnswerSection takes.
    QuizAnswerSection(
        question = question,
        clientSetup = clientSetup,
        ctx = ctx,
        notNullNumbers = notNullNumbers,
        stateSession = stateSession,
        filterRules = filterRules,
        loadModelType = loadModelType,
        onQuizNext = onQuizNext,
        mediumHeightDp = mediumHeightDp
    )
}

/*
 * Animates the quiz content in and out. The function only forwards its parameters to
 * QuizAnimatedContent inside AnimatedVisibility, so the content fades and expands in when visible
 * becomes true and animates out when it becomes false.
 */
package app.ui.quiz

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import app.content.Image
import app.content.Question
import app.content.StructuredContent
import app.result.Result
import app.ui.dispatch.DispatchingLambda
import com.zalvovik.testapp.ui.quiz.quiz.QuizFeatureClientSetup
import quiz.ui2.QuizAnimatedContent

/** The question's explanation, shown with an animation once [visible]. */
@Composable
fun AnimatedQuizPanel(
    visible: Boolean,
    clientSetup: QuizFeatureClientSetup,
    question: Question,
    mediumHeightDp: Dp,
    onExplanationClick: ((String) -> Unit)?,
    loadModelType: MutableState<Boolean>,
    loadDataStage: String,
    stateSession: MutableState<Result<StructuredContent>?>?,
    onQuizNext: () -> String,
    filterRules: DispatchingLambda,
    navControllerState: State<Map<String, Image>>,
) {
    // When visible turns false, the content leaves composition once its exit animation ends.
    // Anything remembered inside QuizAnimatedContent is then rebuilt the next time it shows.
    AnimatedVisibility(visible) {
        // Arguments are passed by position, and mediumHeightDp moves from fourth place to after
        // onQuizNext. A change to either signature must be matched here.
        QuizAnimatedContent(
            clientSetup, question, onExplanationClick, loadModelType, loadDataStage, stateSession, onQuizNext,
            mediumHeightDp, filterRules, navControllerState,
        )
    }
}

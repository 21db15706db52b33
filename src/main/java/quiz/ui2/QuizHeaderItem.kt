/*
 * Provides a LazyItemScope item that forwards every argument by name to AnimatedQuizPanel and adds
 * nothing of its own, so the panel gets the same visible flag and state holders the caller owns.
 */
package quiz.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import com.zalvovik.testapp.ui.quiz.quiz.QuizFeatureClientSetup
import app.result.Result
import app.content.Question
import app.content.Image
import androidx.compose.runtime.State
import app.content.StructuredContent
import app.ui.dispatch.DispatchingLambda
import app.ui.quiz.AnimatedQuizPanel

@Composable
internal fun LazyItemScope.QuizHeaderItem(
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
    // Here filterRules carries the DispatchingLambda and navControllerState carries the image map.
    // QuizQuestionContent uses those names the other way round (onQuizPrevious and filterRules),
    // so when wiring these together, match the types rather than the names.
    AnimatedQuizPanel(
        visible = visible,
        clientSetup = clientSetup,
        question = question,
        mediumHeightDp = mediumHeightDp,
        onExplanationClick = onExplanationClick,
        loadModelType = loadModelType,
        loadDataStage = loadDataStage,
        stateSession = stateSession,
        onQuizNext = onQuizNext,
        filterRules = filterRules,
        navControllerState = navControllerState

    )
}

/*
 * Wraps the quiz explanation content in a full-width Surface with the theme's medium shape, as an
 * extension callable only inside an AnimatedVisibilityScope. Every argument passes unchanged to
 * QuizQuestionContent, which does all the rendering, so this layer adds only the surface.
 */
package quiz.ui2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.zalvovik.testapp.ui.quiz.quiz.QuizFeatureClientSetup
import app.result.Result
import app.content.Question
import app.content.Image
import androidx.compose.runtime.State
import app.content.StructuredContent
import app.ui.dispatch.DispatchingLambda

@Composable
fun AnimatedVisibilityScope.QuizAnimatedContent(
    clientSetup: QuizFeatureClientSetup,
    question: Question,
    onExplanationClick: ((String) -> Unit)?,
    loadModelType: MutableState<Boolean>,
    loadDataStage: String,
    stateSession: MutableState<Result<StructuredContent>?>?,
    onQuizNext: () -> String,
    mediumHeightDp: Dp,
    onQuizPrevious: DispatchingLambda,
    filterRules: State<Map<String, Image>>,
) {
    // Tonal elevation comes from mediumHeightDp. The same value goes on to QuizQuestionContent,
    // which adds 2.5dp for structured blocks: 4dp here becomes 6.5dp there.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
        tonalElevation = mediumHeightDp,
    ) {
        QuizQuestionContent(
            clientSetup = clientSetup,
            question = question,
            onExplanationClick = onExplanationClick,
            loadModelType = loadModelType,
            loadDataStage = loadDataStage,
            stateSession = stateSession,
            onQuizNext = onQuizNext,
            mediumHeightDp = mediumHeightDp,
            onQuizPrevious = onQuizPrevious,
            filterRules = filterRules,
        )
    }
}

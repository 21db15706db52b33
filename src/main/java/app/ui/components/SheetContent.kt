/*
 * Renders the header of a quiz bottom sheet from a quiz and its screen state. The total question
 * count comes from the quiz itself, while the unanswered count is collected from a flow that the
 * screen state supplies, starting at Loading. That load result picks the subtitle, the status dot,
 * which of two buttons is shown and whether it is enabled. The caller-owned isBusy flag disables
 * both buttons and shows a spinner beside them, and each button click hands the quiz back to the
 * screen state.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.course.QuizItem
import app.course.SubtopicQuiz
import app.course.TopicRevisionQuiz
import app.course2.QuizScreenState
import app.course2.SheetActionLabel
import app.result.Loading
import app.result.Success
import app.result.dataOrNull
import app.ui.modifiers.loadingPlaceholder
import app.ui.theme.StatusIndicator
import theme.appColors

/**
 * Header of the quiz sheet: question count, unanswered summary, divider and the action button row.
 */
@Composable
fun QuizSheetHeader(
    quiz: QuizItem,
    screenState: QuizScreenState,
    hideIcon: Boolean,
    isBusy: MutableState<Boolean>,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 8.dp, bottom = 8.dp)
    ) {
        val questionCount = when (quiz) {
            is SubtopicQuiz -> quiz.subtopic.questions.size
            is TopicRevisionQuiz -> quiz.topic.questions.size
        }
        // Loading is the first value, so the header starts in its placeholder state until the flow
        // emits.
        val unansweredState by screenState.unansweredQuestions(quiz).collectAsState(initial = Loading)
        // Only a Success counts as loaded; any other non-Loading result still shows the loading
        // texts but drops the placeholder and leaves the primary button enabled.
        val isLoaded = unansweredState is Success<*>
        val unanswered = unansweredState.dataOrNull()
        // Falls back to 0 when no data is available.
        val unansweredCount = if (unanswered != null) unanswered.questions.size else 0
        // Loaded, but nothing left to answer
        val isEmpty = isLoaded && unansweredCount <= 0

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column {
                Text(
                    text = pluralStringResource(2131886085, questionCount, questionCount),
                    style = MaterialTheme.typography.labelMedium,
                )
                // Chosen in order: not loaded, then loaded with zero unanswered, otherwise a
                // plural with the count, e.g. 3 unanswered selects the plural form for 3 and
                // passes 3 as its argument.
                val subtitle = when {
                    !isLoaded -> stringResource(2132017484)
                    isEmpty -> stringResource(2132017456)
                    else -> pluralStringResource(2131886084, unansweredCount, unansweredCount)
                }
                Text(
                    text = subtitle,
                    modifier = Modifier.loadingPlaceholder(unansweredState is Loading),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            // The dot appears only after loading, in the success colour when nothing is unanswered
            // and in the warning colour otherwise.
            if (isLoaded) {
                val indicatorColor = if (isEmpty) {
                    appColors().success
                } else {
                    appColors().warning
                }
                StatusIndicator(indicatorColor, 0f, PaddingValues(start = 8.dp))
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        HorizontalDivider(
            thickness = 1.dp,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f),
        )
        Spacer(modifier = Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            val actionLabel = when {
                !isLoaded -> stringResource(2132017244)
                isEmpty -> stringResource(2132017236)
                else -> stringResource(2132017210)
            }
            // With nothing left unanswered the secondary action is offered as a text button; in
            // every other case, including loading, the filled button runs the primary action.
            if (isEmpty) {
                TextButton(
                    onClick = { screenState.onSecondaryAction(quiz, hideIcon) },
                    enabled = !isBusy.value,
                    contentPadding = if (!hideIcon) {
                        ButtonDefaults.TextButtonWithIconContentPadding
                    } else {
                        ButtonDefaults.TextButtonContentPadding
                    },
                ) {
                    SheetActionLabel(hideIcon, actionLabel)
                }
            } else {
                // Disabled while busy and also while the count is still Loading, whereas the text
                // button checks only the busy flag.
                Button(
                    onClick = { screenState.onPrimaryAction(quiz, hideIcon) },
                    enabled = !isBusy.value && unansweredState !is Loading,
                    contentPadding = if (!hideIcon) {
                        ButtonDefaults.ButtonWithIconContentPadding
                    } else {
                        ButtonDefaults.ContentPadding
                    },
                ) {
                    SheetActionLabel(hideIcon, actionLabel)
                }
            }
            // The spinner stays beside the button for as long as the caller keeps isBusy set, with
            // spacers on both sides.
            if (isBusy.value) {
                Spacer(modifier = Modifier.width(8.dp))
                Box(
                    modifier = Modifier.size(32.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(color = MaterialTheme.colorScheme.secondary)
                }
                Spacer(modifier = Modifier.width(8.dp))
            }
        }
    }
}

/*
 * Draws one quiz row in a lazy list, grouping consecutive rows of one topic. Neighbours in
 * siblings decide whether a row opens or closes its group, which sets the topic header and the
 * rounded corners. Subscription state and remote config decide whether the row is unlocked, and a
 * click reports the index and that flag to the screen state.
 */
package app.course2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.course.CourseProgress
import app.course.QuizItem
import app.course.SubtopicQuiz
import app.course.TopicRevisionQuiz
import app.ui.list.ItemCardContent
import com.zalvovik.testapp.data.RemoteConfigData

class CourseItemContent(
    private val items: List<QuizItem>,
    private val siblings: List<QuizItem>,
    private val courseCount: Int,
    private val state: CourseScreenState,
    private val hasSubscription: State<Boolean>,
    private val remoteConfig: State<RemoteConfigData>,
    private val progress: CourseProgress,
) {

    @Composable
    operator fun LazyItemScope.invoke(
        movieIndex: Int,
    ) {
        // Neighbours come from siblings at the same index, so both lists must line up; for topics
        // A, A, B, row 1 only closes its group and row 2 both opens and closes its own.
        val quizItem = items[movieIndex]

        // An item opens a group when its subject differs from the previous one
        val isFirst = movieIndex == 0 ||
                quizItem.topic.id != siblings.getOrNull(movieIndex - 1)?.topic
                    ?.id

        // An item closes a group when its subject differs from the next one
        val isLast = movieIndex == siblings.lastIndex ||
                quizItem.topic.id != siblings.getOrNull(movieIndex + 1)?.topic
                    ?.id

        // With three free subjects in remote config, a subtopic with overallIndex 2 is open and
        // one with 3 stays locked unless it is marked free or the user subscribes; revision
        // quizzes need a subscription.
        val isUnlocked = when (quizItem) {
            is SubtopicQuiz -> hasSubscription.value ||
                    quizItem.overallIndex < remoteConfig.value.numberOfFreeVideoCourseSubjects ||
                    quizItem.free
            is TopicRevisionQuiz -> hasSubscription.value
        }

        // The topic header appears only when more than one course is listed.
        if (courseCount > 1 && isFirst) {
            Spacer(Modifier.height(32.dp))

            val subjectName = quizItem.topic.title
            Text(
                text = subjectName,
                modifier = Modifier.padding(start = 16.dp, bottom = 4.dp),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.56f),
                style = MaterialTheme.typography.bodySmall,
            )
        }

        // Only the outer corners of a subject group are rounded
        val topCorner = if (isFirst) MaterialTheme.shapes.medium.topStart else CornerSize(0)
        // Both bottom corners reuse the bottom-start size and both top corners the top-start size,
        // so a lone row is rounded all round and a mid-group row is square.
        val bottomCorner = if (isLast) MaterialTheme.shapes.medium.bottomStart else CornerSize(0)
        val shape = MaterialTheme.shapes.medium.copy(
            topStart = topCorner,
            topEnd = topCorner,
            bottomEnd = bottomCorner,
            bottomStart = bottomCorner,
        )

        Surface(
            modifier = Modifier.clickable(
                onClick = {
                    state.onItemClick(movieIndex, isUnlocked)
                },
            ),
            shape = shape,
            tonalElevation = 1.dp,
        ) {
            ItemCardContent(quizItem, isLast, isUnlocked, progress).invoke(currentComposer, 0)
        }
    }
}

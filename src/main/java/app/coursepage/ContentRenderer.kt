/*
 * Shows the course page: a pager with one page per course item, a top bar titled with the current
 * page's topic, and a snackbar host. Each page checks isUnlocked against the premium flag and the
 * free subject count from remote config. A locked page offers only a button to state.navigator. An
 * unlocked one offers a video button for subtopics with a video and a start button that hands the
 * item to state.eventHandler. While quizLoadingState is true, the start button is disabled and a
 * spinner shows. courseContentOf unwraps the loaded content from however many Results wrap it.
 */
package app.coursepage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Button
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.billing2.PremiumInfo
import app.compose.compose
import app.course.CourseContent
import app.course.QuizItem
import app.course.SubtopicQuiz
import app.course2.CourseContent as SubtopicDescription
import app.course2.QuizButtonContent
import app.course2.QuizScreenState
import com.zalvovik.testapp.R
import app.result.Result
import app.result.dataOrNull
import com.zalvovik.testapp.data.RemoteConfigData

/**
 * The course page: one pager page per course item, with its video lesson and then its quiz, and
 * below them a subtopic's description.
 */
object ContentRenderer {

    fun render(state: QuizScreenState, composer: Composer, changed: Int) = composer.compose { CoursePage(state) }
}

/** The course content in a loaded state, however many Results wrap it; null until it is loaded. */
fun courseContentOf(value: Any?): CourseContent? = when (value) {
    is Result<*> -> courseContentOf(value.dataOrNull())
    else -> value as? CourseContent
}

/**
 * A subtopic is open with a subscription, inside the free subject count or when marked free; a
 * topic revision only with a subscription.
 */
fun isUnlocked(item: QuizItem, premium: Boolean, freeSubjects: Long): Boolean = when (item) {
    is SubtopicQuiz -> premium || item.overallIndex < freeSubjects || item.free
    else -> premium
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CoursePage(state: QuizScreenState) {
    // Until the content has loaded the list is empty, so getOrNull makes the title fall back to an
    // empty string.
    val items = courseContentOf(state.courseItemsState.value)?.courseItems ?: emptyList<QuizItem>()
    // Any premium state other than a PremiumInfo with premium true counts as no subscription.
    val premium = (state.premiumState.value as? PremiumInfo)?.premium == true
    // Without remote config the free count is 0, so only subscribers and subtopics marked free can
    // open a page.
    val freeSubjects = (state.remoteConfigState.value as? RemoteConfigData)?.numberOfFreeVideoCourseSubjects ?: 0L
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(items.getOrNull(state.pagerState.currentPage)?.topic?.title ?: "") },
                navigationIcon = {
                    IconButton(onClick = { state.navController.popBackStack() }) { Icon(Icons.Filled.Close, null) }
                },
            )
        },
        snackbarHost = { SnackbarHost(state.snackbarHostState) },
    ) { padding ->
        HorizontalPager(state.pagerState, Modifier.padding(padding).fillMaxSize()) { page ->
            val item = items[page]
            // With 3 free subjects, a subtopic at overall index 2 opens for everyone. One at index
            // 3 opens only with a subscription or when marked free, and a topic revision opens
            // only with a subscription.
            val unlocked = isUnlocked(item, premium, freeSubjects)
            Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(item.quizTitle, style = MaterialTheme.typography.titleLarge)
                if (!unlocked) {
                    Icon(Icons.Filled.Lock, null)
                    // A locked page's button goes to state.navigator instead of starting the quiz.
                    FilledTonalButton(onClick = { state.navigator() }, content = QuizButtonContent.FILLED_TONAL)
                } else {
                    // The video lesson comes first, then the quiz over the same subtopic.
                    if (item is SubtopicQuiz && item.subtopic.hasVideo) {
                        OutlinedButton(onClick = { state.onBack(item.subtopic.video.url) }) { Text(stringResource(R.string.course_watch_video)) }
                    }
                    // unlocked is always true in this branch; the button stays disabled while a
                    // quiz load runs, so it cannot be pressed again until the loading flag is
                    // lowered.
                    Button(onClick = { state.eventHandler(item, unlocked) }, enabled = !state.quizLoadingState.value) { Text(stringResource(R.string.quiz_start)) }
                }
                // The spinner shows on every page while the flag is raised, locked pages included.
                if (state.quizLoadingState.value) {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                }
                // Kind 2: the subtopic's (HTML) description, selectable, filling the rest of the page.
                if (item is SubtopicQuiz) SubtopicDescription(item, 2).invoke(currentComposer, 0)
            }
        }
    }
}

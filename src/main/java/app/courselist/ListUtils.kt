/*
 * Shows the course list screen: a top bar with a close button, a snackbar host, and either a
 * centred spinner or a lazy column of course items. The screen's flows of course content,
 * progress, subscription and remote config are collected as Compose state. The list is drawn only
 * once both the content and the progress have loaded, and CourseItemsList builds its rows from
 * them.
 */
package app.courselist

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.compose
import app.course.CourseProgress
import app.course2.CourseItemsList
import app.course2.CourseScreenState
import app.coursepage.courseContentOf
import app.result.Loading
import app.result.Success
import app.result.dataOrNull
import com.zalvovik.testapp.R

/**
 * The course list: one row per course item, grouped and locked as CourseItemsList lays them out.
 */
object ListUtils {

    /**
     * This entry point takes the composer and change flags directly and hands CourseList to the
     * compose helper; changed is not used here.
     */
    fun render(state: CourseScreenState, composer: Composer, changed: Int) = composer.compose { CourseList(state) }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CourseList(state: CourseScreenState) {
    // Courses and progress start as Loading, so the first frames show the spinner until the flows
    // emit.
    val content = state.courses.collectAsState(Loading)
    val progress = state.progress.collectAsState(Loading)
    val hasSubscription = state.hasSubscription.collectAsState(false)
    val remoteConfig = state.remoteConfig.collectAsState()
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.home_theory_course_title)) },
                navigationIcon = { IconButton(onClick = state.onCloseBanner) { Icon(Icons.Filled.Close, null) } },
            )
        },
        snackbarHost = { SnackbarHost(state.snackbarHostState) },
    ) { padding ->
        val items = courseContentOf(content.value)?.courseItems
        // The progress counts only when its Result holds a CourseProgress; any other state, or
        // another type inside, leaves it null and keeps the spinner.
        val courseProgress = (progress.value as? app.result.Result<*>)?.dataOrNull() as? CourseProgress
        if (items == null || courseProgress == null) {
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        } else {
            LazyColumn(Modifier.padding(padding), contentPadding = PaddingValues(16.dp)) {
                // The items go back in wrapped as a Success, and the subscription and config are
                // passed as State objects, so CourseItemsList reads their current values itself
                // when it builds the rows.
                CourseItemsList(Success(items), 1, state, hasSubscription, remoteConfig, courseProgress).invoke(this)
            }
        }
    }
}

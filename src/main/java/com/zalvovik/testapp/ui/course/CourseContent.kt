package com.zalvovik.testapp.ui.course

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.course2.QuizViewModel
import app.ui.dispatch.DispatchingLambda
import theme.AppTheme

/**
 * The course activity's content: the list ("list") and the page ("pager/{courseItemsStartIndex}")
 * routes, which share [viewModel] through the activity; [onClose] closes the course.
 */
@Composable
fun CourseContent(viewModel: QuizViewModel, onClose: () -> Unit) {
    val activity = LocalContext.current as CourseActivity
    val navController = rememberNavController()
    AppTheme {
        NavHost(navController, startDestination = "list") {
            DispatchingLambda(6, activity, navController).invoke(this)
        }
    }
}

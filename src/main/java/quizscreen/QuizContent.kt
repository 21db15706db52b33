package quizscreen

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.ui.dispatch.DispatchingLambda
import com.zalvovik.testapp.ui.quiz.QuizActivity
import theme.AppTheme

/**
 * The quiz activity's content: the "customization", "quiz" and "result" routes, opened on
 * [startDestination].
 */
@Composable
fun QuizContent(startDestination: String, activity: QuizActivity) {
    val navController = rememberNavController()
    AppTheme {
        NavHost(navController, startDestination = startDestination) {
            DispatchingLambda(12, activity, navController).invoke(this)
        }
    }
}

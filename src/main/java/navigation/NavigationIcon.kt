package navigation

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import app.progress.QuizScreenComposables

/** A top bar's back button: the results screen's back icon (ResultsRowFactory.BACK_ICON). */
@Suppress("UNCHECKED_CAST")
@Composable
fun NavigationIcon(onClick: () -> Unit) {
    IconButton(onClick, content = QuizScreenComposables.secondLambda as @Composable () -> Unit)
}

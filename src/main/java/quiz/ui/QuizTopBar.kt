package quiz.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable

// Top bar of the quiz setup screen: the title, the dismiss button and the actions row.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QuizTopBar(scrollBehavior: TopAppBarScrollBehavior, title: String, viewModel: QuizScreenViewModel) {
    TopAppBar(
        title = { Text(title) },
        navigationIcon = { QuizScreenContent(viewModel, 0)() },
        actions = { QuizScreenContent(viewModel, 2)() },
        scrollBehavior = scrollBehavior
    )
}

package quiz.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalvovik.testapp.R

// Top bar of the quiz setup screen: the title (after the class's feature name, if any) and the dismiss button (the count steps sit in
// NumberOfQuestionsContent).
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QuizTopBar(scrollBehavior: TopAppBarScrollBehavior, titlePrefix: String, viewModel: QuizScreenViewModel) {
    TopAppBar(
        title = { Text(titlePrefix + stringResource(R.string.quiz_customization_title)) },
        navigationIcon = { QuizScreenContent(viewModel, 0)() },
        scrollBehavior = scrollBehavior
    )
}

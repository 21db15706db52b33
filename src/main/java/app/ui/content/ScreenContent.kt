package app.ui.content

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import app.compose.compose
import androidx.compose.ui.res.stringResource
import quiz.ui2.ComposableLambdaCache
import com.zalvovik.testapp.R
import com.zalvovik.testapp.ui.quiz.quiz.QuizScreenState

/**
 * One composable body shared by twelve screens; argCase picks the branch and fixes the types that
 * arg and arg2 must have, or the casts throw.
 */
class ScreenContent(val argCase: Int, val arg: Any?, val arg2: Any?) : Function2<Composer, Int, Unit> {

  @OptIn(ExperimentalMaterial3Api::class)
  override fun invoke(composer: Composer, changed: Int) {
    when (argCase) {
      // currentPage counts from zero, so the first page reads as 1 of the list size.
      6 -> composer.compose {
        Text(
          stringResource(R.string.quiz_session_questions_remaining, (arg as PagerState).currentPage + 1, (arg2 as List<*>).size),
          style = MaterialTheme.typography.titleMedium,
        )
      }

      // The back button only shows after the first page
      7 -> if ((arg as PagerState).currentPage > 0) {
        // arg is the pager and arg2 the quiz view model here.
        composer.compose { IconButton(onClick = (arg2 as QuizScreenState).onBackPressed, content = ComposableLambdaCache.backIconLambda as @Composable () -> Unit) }
      }

    }
  }
}

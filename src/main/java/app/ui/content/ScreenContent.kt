/*
 * Draws one of four small quiz and hazard-test UI pieces as a Compose content lambda, chosen by
 * argCase, with arg and arg2 holding that case's inputs. Each branch casts its arguments to the
 * types it expects, so the caller must pair argCase with matching values or the cast fails. An
 * argCase outside 4 to 7 draws nothing.
 */
package app.ui.content

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.material3.TextButton
import app.onboarding.ComposableLambdaHolder
import app.onboarding.LocaleController
import app.onboarding.SelectionCallback
import app.compose.compose
import androidx.compose.ui.res.stringResource
import quiz.ui2.ComposableLambdaCache
import com.zalvovik.testapp.R
import com.zalvovik.testapp.ui.quiz.quiz.QuizScreenState
import com.zalvovik.testapp.ui.hazardperceptiontests.misato.TapResult
import app.misato.TapOutcome
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ScreenContent(val argCase: Int, val arg: Any?, val arg2: Any?) : Function2<Composer, Int, Unit> {

  @OptIn(ExperimentalMaterial3Api::class)
  override fun invoke(composer: Composer, changed: Int) {
    when (argCase) {
      6 -> composer.compose {
        // Pager pages are zero-based, so one is added: on page 0 of a ten-item list the title
        // shows 1 and 10.
        Text(
          stringResource(R.string.quiz_session_questions_remaining, (arg as PagerState).currentPage + 1, (arg2 as List<*>).size),
          style = MaterialTheme.typography.titleMedium,
        )
      }

      // The tap feedback's message: arg is the TapOutcome, arg2 the TapResult. Branches on the
      // ordinal, so reordering TapOutcome changes which message each outcome shows.
      4 -> {
        val index = (arg as TapOutcome).ordinal
        composer.compose {
          Text(
            when (index) {
              0 -> stringResource(R.string.hazard_test_end_dialog_message)
              1 -> stringResource(R.string.hazard_test_state_loading_error)
              // Outcomes at ordinals 2 and 3 both show the score read from the TapResult, and arg2
              // is cast only on these branches.
              2, 3 -> stringResource(R.string.hazard_test_result_score, (arg2 as TapResult).score)
              4 -> stringResource(R.string.hazard_test_result_message)
              else -> throw NoWhenBranchMatchedException()
            },
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
          )
        }
      }

      // A locale's button: arg is the locale controller and arg2 the locale's code, which a click
      // selects.
      5 -> {
        val controller = arg as LocaleController
        val code = arg2 as String
        // remember is keyed on controller and code, so the SelectionCallback is rebuilt only when
        // one of them changes and is reused across recompositions otherwise.
        composer.compose { TextButton(onClick = remember(controller, code) { SelectionCallback(controller, code, 1) }, content = { (ComposableLambdaHolder.buttonLambda as @Composable () -> Unit)() }) }
      }

      // The back button only shows after the first page
      7 -> if ((arg as PagerState).currentPage > 0) {
        // A click runs the state's onPreviousQuestion, and the icon comes from a cached lambda.
        composer.compose { IconButton(onClick = (arg2 as QuizScreenState).onPreviousQuestion, content = ComposableLambdaCache.backIconLambda as @Composable () -> Unit) }
      }

    }
  }
}

// Branches of ScreenContent (argCase 0-3, 8-11) that no caller constructs; moved here verbatim, kept out of the build.
package app.ui.content

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.auth.ui.AuthScreenState
import app.auth.ui.RemoveIdentityProvider
import app.catalog.Catalog
import app.content.HazardPerceptionTest
import app.content.SignCategory
import app.course.QuizItem
import app.result.dataOrNull
import app.result.Result
import app.hazardlist.MisaToListLambdas
import app.hazardlist.MisaToListViewModel
import app.misato.ui.MisaToLambdas
import app.misato.ui.MisaToState
import app.misato.TapOutcome
import app.misato.ui.ViewActionLambda
import app.quiz.session.QuizSessionContent
import app.quiz.session.QuizSessionLambdas
import app.quiz.QuizSessionViewModel
import app.quiz.ui.QuizLambdas
import app.quizresult.QuizResultViewModel
import app.signs.SignCategoryState
import app.topicresult.TopicResult
import app.topicresult.ui.TopicResultRow
import app.ui.actions.ActionLambda
import app.ui.widget.AppTypography
import com.zalvovik.testapp.R
import com.zalvovik.testapp.ui.hazardperceptiontests.misato.TapResult
import com.zalvovik.testapp.ui.quiz.quiz.QuizScreenState

/**
 * One composable lambda class serves several screens. argCase picks the body, and arg and arg2
 * carry that body's two inputs, whose types differ by case and are cast where they are used.
 */
class ScreenContentParts(val argCase: Int, val arg: Any?, val arg2: Any?) : Function2<Composer, Int, Unit> {

  /**
   * The opt-in covers the TopAppBar used in case 8.
   */
  @OptIn(ExperimentalMaterial3Api::class)
  override fun invoke(composer: Composer, changed: Int) {
    // The changed flags are never checked, so every call draws its branch again.
    when (argCase) {
      0 -> {
        val state = arg as AuthScreenState
        val provider = arg2 as RemoveIdentityProvider
        // The click action is remembered keyed on the state and the provider, so it is rebuilt
        // only when one of them changes. The button takes the error color, with its content color
        // matched by contentColorFor.
        Button(
          onClick = remember(state, provider) { ActionLambda(3, state, provider) },
          colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.error,
            contentColor = contentColorFor(MaterialTheme.colorScheme.error),
          ),
          content = ContentLambdas.confirmButtonLabel,
        )
      }

      1 -> {
        // dataOrNull gives null while the result has no data. getOrNull gives null past the list
        // end, so with 3 items and currentPage 5 the title is an empty string rather than an
        // exception.
        val list = (arg as Result<*>).dataOrNull() as List<QuizItem>?
        Text(list?.getOrNull((arg2 as PagerState).currentPage)?.topic?.title ?: "")
      }

      2 -> Column(modifier = Modifier.padding(16.dp)) {
        val test = arg as HazardPerceptionTest
        Text(test.title, modifier = Modifier.padding(bottom = 8.dp), style = MaterialTheme.typography.titleMedium)
        val viewModel = arg2 as MisaToListViewModel
        // Keyed on both the view model and the test, so a new test gets a new action instead of
        // reusing the old one.
        Button(
          onClick = remember(viewModel, test) { ActionLambda(10, viewModel, test) },
          modifier = Modifier.fillMaxWidth(),
          content = MisaToListLambdas.actionButtonLabel,
        )
      }

      3 -> {
        val state = arg as MisaToState
        val view = arg2 as View
        // Remembered on the state and the view, so the close action follows whichever view this
        // branch is given.
        TextButton(onClick = remember(state, view) { ViewActionLambda(state, view, 0) }, content = MisaToLambdas.closeButtonLabel)
      }

      // Here arg is the scroll behavior and arg2 the session view model that builds the navigation
      // icon.
      8 ->
        TopAppBar(
          title = QuizSessionLambdas.topBarTitle,
          navigationIcon = QuizSessionContent(arg2 as QuizSessionViewModel, 2),
          scrollBehavior = arg as TopAppBarScrollBehavior,
        )

      9 -> {
        // Both inputs are State, so reading their values here redraws the branch when either one
        // changes. If the catalog has not loaded or the selected key has no entry, nothing is
        // drawn.
        val catalog = ((arg as State<*>).value as Result<*>).dataOrNull() as Catalog?
        val entry = catalog?.entries?.get((arg2 as State<*>).value as String)
        if (entry != null) {
          Column {
            Text(entry.details.name, overflow = TextOverflow.Ellipsis, maxLines = 1)
          }
        }
      }

      10 -> Column(modifier = Modifier.padding(16.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
          Text(
            stringResource(R.string.promo_no_subscription),
            modifier = Modifier.padding(end = 8.dp),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.56f),
            style = MaterialTheme.typography.titleSmall,
          )
          // arg2 is cast again below for the description; both casts read the same category.
          val category = arg2 as SignCategory
          Text(category.title, textAlign = TextAlign.End, style = MaterialTheme.typography.bodyMedium)
        }
        // The description and its 8dp spacer appear only while the category state is expanded.
        if ((arg as SignCategoryState).expanded) {
          Spacer(modifier = Modifier.height(8.dp))
          Text((arg2 as SignCategory).description, style = MaterialTheme.typography.bodyMedium)
        }
      }

      /* case 11 */ else -> Column(modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
        Text(
          stringResource(R.string.quiz_topic_result_title),
          modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 4.dp),
          style = AppTypography.sectionTitle,
        )
        // A LinkedHashMap keeps insertion order, so the rows follow the order in which the results
        // were put into the map.
        val results = arg as LinkedHashMap<String, TopicResult>
        // Only the first result's summary decides whether the score line shows, and the constant
        // 90 is its format argument. An empty map or a null summary gives a 12dp spacer instead.
        if (results.values.firstOrNull()?.summary != null) {
          Text(
            stringResource(R.string.quiz_topic_result_score, 90),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
            style = MaterialTheme.typography.bodySmall,
          )
        } else {
          Spacer(modifier = Modifier.height(12.dp))
        }
        results.entries.forEachIndexed { index, entry ->
          val key = entry.key
          val value = entry.value
          // A value that is not a TopicResult after the unchecked cast, null included, ends in
          // NoWhenBranchMatchedException.
          when (value) {
            is TopicResult -> TopicResultRow(arg2 as QuizResultViewModel, key, value)
            else -> throw NoWhenBranchMatchedException()
          }
          // Dividers go between rows only
          if (index < results.size - 1) {
            // With 3 results, dividers follow index 0 and 1 but not 2, since 2 equals size minus
            // 1.
            HorizontalDivider(modifier = Modifier.padding(start = 16.dp))
          }
        }
      }
    }
  }
}

/*
 * Draws a revision-quiz card inside a Compose restart group. The entry point resolves the
 * placeholder default, composes the body, and registers QuizCardContent to redraw the card when
 * its scope is invalidated. The body stacks RecommendCardContent and RecommendQuizCard in a
 * fixed-width column and passes the remembered text-layout state to the first.
 */
package app.quizui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.compose
import app.firebase.decode.QuizCardContent
import app.firebase.decode.QuizManager
import app.firebase.decode.RecommendCardContent
import app.firebase.decode.RecommendQuizCard
import com.zalvovik.testapp.R

@Suppress("UNCHECKED_CAST")
object QuizComposables {
    /**
     * A revision-quiz card of the home: which failures it revises (yesterday's or earlier ones),
     * the quiz's title and its question count (RecommendCardContent), over the button that starts
     * the quiz (RecommendQuizCard). [placeholder] (default false) draws it as a loading placeholder.
     */
    @JvmStatic
    fun QuizCard(
        viewModel: QuizManager, itemId: String, featureId: String, title: String, dailyStatIds: List<*>,
        questionIds: List<*>, placeholder: Boolean, isYesterday: Boolean, composer: Composer, changed: Int, defaults: Int,
    ) {
        composer.startRestartGroup(-1203540618)
        // Bit 64 of defaults marks placeholder as not supplied; in that case false is used,
        // whatever value was passed.
        val isPlaceholder = if ((defaults and 64) != 0) false else placeholder
        composer.compose { QuizCardBody(viewModel, itemId, featureId, title, dailyStatIds, questionIds, isPlaceholder, isYesterday) }
        // The restart lambda gets the raw placeholder and defaults, so a restart resolves the
        // default the same way. It is registered only when endRestartGroup returns a scope.
        composer.endRestartGroup()?.updateScope(QuizCardContent(viewModel, itemId, featureId, title, dailyStatIds, questionIds, placeholder, isYesterday, changed, defaults) as (Composer, Int) -> Unit)
    }
}

@Suppress("UNCHECKED_CAST")
@Composable
private fun QuizCardBody(
    viewModel: QuizManager, itemId: String, featureId: String, title: String, dailyStatIds: List<*>,
    questionIds: List<*>, placeholder: Boolean, isYesterday: Boolean,
) {
    // Where the question count's text layout is kept (RecommendCardContent's onTextLayout).
    val countLayout = remember { mutableStateOf<Any?>(null) }
    // isYesterday chooses between the failed-yesterday and failed-previously headline strings.
    val headline = stringResource(if (isYesterday) R.string.quiz_recommendation_failed_yesterday else R.string.quiz_recommendation_failed_previously)
    // The card is 240 dp wide with 16 dp of inner padding.
    Column(Modifier.width(240.dp).padding(16.dp)) {
        (RecommendCardContent(placeholder, headline, title, questionIds, countLayout) as @Composable ColumnScope.() -> Unit)()
        // Puts 8 dp between the card text and the start button.
        Spacer(Modifier.height(8.dp))
        (RecommendQuizCard(placeholder, viewModel, itemId, featureId, dailyStatIds as List<Any?>, questionIds as List<Any?>, title, isYesterday) as @Composable ColumnScope.() -> Unit)()
    }
}

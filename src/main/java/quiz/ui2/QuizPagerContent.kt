/*
 * Adapts the pager's page lambda to a class. It keeps the screen's states and setup as loosely
 * typed values. On each page call it composes inside the given composer, casts them back and draws
 * that page through QuizPageContent.
 */
package quiz.ui2

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.compose.compose
import app.content.Question
import com.zalvovik.testapp.ui.quiz.quiz.QuizScreenState

/** The pager's page content: each page draws its question's page. */
@Suppress("UNCHECKED_CAST")
class QuizPagerContent(
    private val questions: List<*>,
    private val viewModel: QuizScreenState,
    private val context: Context,
    private val quizSetup: ScrollState?,
    private val audioEnabled: Boolean,
    private val innerPadding: PaddingValues,
    private val questionsState: State<*>,
    private val selectedState: State<*>,
    private val currentQuestion: Question,
    private val results: State<Any?>,
) : (PagerScope, Int, Composer, Int) -> Unit {
    /**
     * These generic casts are unchecked. A wrong element or value type therefore surfaces only
     * where QuizPageContent reads it, not here.
     */
    override fun invoke(pager: PagerScope, page: Int, composer: Composer, changed: Int) = composer.compose {
        QuizPageContent(
            questions as List<Question>, viewModel, context, quizSetup, audioEnabled, innerPadding,
            questionsState as State<Any?>, selectedState as State<Any?>, currentQuestion, results as State<Boolean>,
        ).invoke(pager, page)
    }
}

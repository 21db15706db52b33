/*
 * Takes the question at the pager's current page, puts its text on the system clipboard as an
 * unlabelled plain-text clip, then shows a short toast.
 */
package app.handlers

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.zalvovik.testapp.R
import com.zalvovik.testapp.ui.quiz.quiz.QuizScreenState

/** Kind 17: copies the shown question's text to the clipboard and says so. */
class ContextCallback(private val kind: Int, private val state: QuizScreenState, private val context: Context) : () -> Unit {
    override fun invoke() {
        // The page index goes straight into questions, so a page past the list's end throws here.
        val question = state.questions[state.pagerState.currentPage]
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(null, question.questionText))
        Toast.makeText(context, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show()
    }
}

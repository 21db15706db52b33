package app.actions

import android.content.Intent
import android.net.Uri
import app.content.Question
import com.zalvovik.testapp.R
import com.zalvovik.testapp.ui.quiz.quiz.QuizScreenState

/** Kind 22: reports a problem with the shown question by email to the app's question address. */
class QuestionAction(private val kind: Int, private val state: QuizScreenState, private val question: Question) : () -> Unit {
    override fun invoke() {
        val context = state.navController.context
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.question_report_email)))
            .putExtra(Intent.EXTRA_SUBJECT, question.id)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}

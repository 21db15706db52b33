/*
 * Opens an info dialog through the view model when invoked: kind 0 explains how multiple-response
 * questions are read aloud, with text chosen by the current layout type, and any other kind
 * explains audio mode.
 */
package quiz.ui2

import android.content.Context
import com.zalvovik.testapp.R
import com.zalvovik.testapp.ui.quiz.quiz.QuizScreenState

class QuizTtsDialogAction(
    private val viewModel: QuizScreenState,
    private val context: Context,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        val context = context
        when (kind) {
            0 -> {
                viewModel.showInfoDialog(
                    context.getString(R.string.multiple_response_tts),
                    context.getString(
                        when (viewModel.quizMethodState.value.multipleResponseLayoutType) {
                            // OnlyCorrect has its own text; every other layout type gets the
                            // correct-and-incorrect text.
                            MultipleResponseLayoutType.OnlyCorrect -> R.string.screen_reader_mr_only_correct
                            else -> R.string.screen_reader_mr_correct_incorrect
                        },
                    ),
                    true,
                )
            }

            else -> {
                viewModel.showInfoDialog(
                    context.getString(R.string.audio_mode),
                    context.getString(R.string.audio_mode_info),
                    false,
                )
            }
        }
    }
}

/*
 * Counts elapsed quiz seconds: after an initial one-second wait, it adds one to quizDurationState
 * every second until the coroutine is cancelled.
 */
package quiz.ui2

import com.zalvovik.testapp.ui.quiz.quiz.QuizScreenState
import kotlinx.coroutines.delay

class TimerCounter(private val viewModel: QuizScreenState) {
    suspend fun run() {
        delay(1000L)
        while (true) {
            val state = viewModel.quizDurationState
            state.value = (state.value as Long) + 1L
            delay(1000L)
        }
    }
}

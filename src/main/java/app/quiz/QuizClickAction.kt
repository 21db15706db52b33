package app.quiz

import app.content.Question
import com.zalvovik.testapp.ui.quiz.quiz.QuizScreenState

/**
 * A click on the quiz page's top bar; kind 1 switches audio mode for the shown question: on, the
 * page's state effect reads it aloud; off, the speech stops.
 */
class QuizClickAction(
    private val kind: Int,
    private val question: Question,
    private val state: QuizScreenState,
    private val playing: Boolean,
) : () -> Unit {
    override fun invoke() {
        state.audioState.setAudioMode(!playing)
        if (playing) state.audioState.ttsHelper.stopSpeaking()
    }
}

package com.zalvovik.testapp

import android.speech.tts.TextToSpeech
import com.zalvovik.testapp.ui.quiz.QuizActivity
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

/** Audio mode on the quiz page: the shown question is read aloud through TextToSpeech. */
@RunWith(RobolectricTestRunner::class)
class ReadAloudTest {
    @Test fun audioModeReadsTheShownQuestionAloud() {
        val main = AppStarter.startToMain()
        AppStarter.home(main).viewDataBinding.testCountText.performClick()
        AppStarter.idle()
        // The quiz screen is opened here rather than followed, so that the test can close it.
        val screen = Robolectric.buildActivity(QuizActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val quiz = screen.get()
        AppStarter.idle()
        AppStarter.click(quiz, "Practice test")
        AppStarter.click(quiz, "Start test")
        // The questions come in a random order; the sample's yes/no statement question is read only from its first answer on, so it is answered first.
        if (AppStarter.screenText(quiz).none { it.endsWith("?") }) {
            repeat(3) { AppStarter.click(quiz, "Yes", it) }
            AppStarter.click(quiz, "Next")
        }
        val question = AppStarter.screenText(quiz).first { it.endsWith("?") }
        ShadowTextToSpeech.addLanguageAvailability(Locale.UK)
        AppStarter.click(quiz, "Play audio")
        // The engine (made once the page's speech effect runs): its voice for the app's language, and its answer once it has started.
        AppStarter.settled(true) { ShadowTextToSpeech.getLastTextToSpeechInstance() != null }
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals(tts.spokenTextList.toString(), question, tts.spokenTextList.first())
        // Closing the screen shuts its speech engine down (SpeechController.onDestroy).
        screen.pause().stop().destroy()
        AppStarter.idle()
        assertEquals(true, tts.isShutdown)
    }
}

package com.zalvovik.testapp

import android.app.Activity
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.zalvovik.testapp.ui.quiz.QuizActivity
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowTextToSpeech

/** Audio mode on the quiz page: the shown question is read aloud through TextToSpeech. */
@RunWith(RobolectricTestRunner::class)
class ReadAloudTest {
    @Test fun audioModeReadsAChoiceQuestionWithItsOptionsInTheirShownOrder() {
        val screen = openPracticeQuestion()
        val quiz = screen.get()
        val text = AppStarter.screenText(quiz)
        val options = text.zipWithNext().filter { it.first in listOf("A", "B", "C", "D") }.map { it.second }
        ShadowTextToSpeech.addLanguageAvailability(Locale.UK)
        AppStarter.click(quiz, "Play audio")
        AppStarter.settled(true) { ShadowTextToSpeech.getLastTextToSpeechInstance() != null }
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals(listOf(text.first { it.endsWith("?") }) + options, tts.spokenTextList.map { it.toString() })
        // Finishing the test leaves the question page; the screen keeps its speech engine.
        for (page in 1..5) {
            val shown = AppStarter.screenText(quiz)
            if ("Yes" in shown) repeat(3) { AppStarter.click(quiz, "Yes", it) }
            else AppStarter.click(quiz, shown.zipWithNext().first { it.first == "A" }.second)
            if ("Finish" in AppStarter.screenText(quiz)) break
            AppStarter.click(quiz, "Next")
        }
        AppStarter.click(quiz, "Finish")
        assertEquals(false, tts.isShutdown)
        // Closing the screen shuts its speech engine down (SpeechController.onDestroy).
        screen.pause().stop().destroy()
        AppStarter.idle()
        assertEquals(true, tts.isShutdown)
    }

    @Test fun missingVoiceDataAsksAndNoTurnsAudioModeOff() {
        val screen = openPracticeQuestion()
        val quiz = screen.get()
        val noOnPage = AppStarter.screenText(quiz).count { it == "No" }
        // No voice is added for the app's language, so the started engine cannot speak it and the page asks for the voice data.
        AppStarter.click(quiz, "Play audio")
        AppStarter.settled(true) { ShadowTextToSpeech.getLastTextToSpeechInstance() != null }
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS)
        val message = "The voice data for reading aloud is missing. Do you want to install it?"
        assertTrue(AppStarter.screenText(quiz).toString(), AppStarter.settled(true) { message in AppStarter.screenText(quiz) })
        assertTrue(described(quiz, "Stop playing"))
        AppStarter.click(quiz, "No", noOnPage)
        assertTrue(AppStarter.screenText(quiz).toString(), message !in AppStarter.screenText(quiz))
        assertTrue(AppStarter.settled(true) { described(quiz, "Play audio") })
        screen.pause().stop().destroy()
        AppStarter.idle()
    }

    // A tall screen shows the whole set-up list, as in QuizTest.
    @Config(qualifiers = "h2000dp")
    @Test fun audioModeReadsAShownYesNoQuestionUpToItsFirstStatementAndHowToAnswerExplainsIt() {
        val screen = openPracticeTestSetup()
        val quiz = screen.get()
        // Leaving out the subtopic of "Rules of the road" leaves one question of each kind; the choice question is answered first.
        listOf("All topics", "Rules of the road", "Speed limits and stopping", "Start test").forEach { AppStarter.click(quiz, it) }
        if (AppStarter.screenText(quiz).none { it.endsWith("statement.") }) {
            AppStarter.click(quiz, "Sound the horn")
            AppStarter.click(quiz, "Next")
        }
        ShadowTextToSpeech.addLanguageAvailability(Locale.UK)
        AppStarter.click(quiz, "Play audio")
        assertTrue("nothing is read", AppStarter.settled(true) { ShadowTextToSpeech.getLastTextToSpeechInstance() != null })
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals(listOf("Which of these help to reduce fuel consumption? Answer each statement.", "Keeping the tyres at the correct pressure"),
            tts.spokenTextList.map { it.toString() })
        // Its "How to answer" opens the page's info sheet.
        AppStarter.click(quiz, "How to answer")
        assertTrue(AppStarter.screenText(quiz).toString(), "Correct and incorrect answers are read" in AppStarter.screenText(quiz))
        screen.pause().stop().destroy()
        AppStarter.idle()
    }

    /** Opens the practice test's set-up page from home. */
    private fun openPracticeTestSetup(): ActivityController<QuizActivity> {
        val main = AppStarter.startToMain()
        AppStarter.home(main).viewDataBinding.testCountText.performClick()
        AppStarter.idle()
        // The quiz screen is opened here rather than followed, so that the test can close it.
        val screen = Robolectric.buildActivity(QuizActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        AppStarter.idle()
        AppStarter.click(screen.get(), "Practice test")
        return screen
    }

    /** Opens the practice test from home, on a question that is read at once. */
    private fun openPracticeQuestion(): ActivityController<QuizActivity> {
        val screen = openPracticeTestSetup()
        val quiz = screen.get()
        AppStarter.click(quiz, "Start test")
        // The questions come in a random order; the sample's yes/no statement question is read only from its first answer on, so it is answered first.
        if (AppStarter.screenText(quiz).none { it.endsWith("?") }) {
            repeat(3) { AppStarter.click(quiz, "Yes", it) }
            AppStarter.click(quiz, "Next")
        }
        return screen
    }

    /** Whether a control on the activity's screen is described as [label] (an icon's content description). */
    private fun described(activity: Activity, label: String): Boolean {
        fun find(n: SemanticsNode): Boolean =
            label in (n.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList()) || n.children.any(::find)
        fun find(v: View): Boolean =
            v is ViewRootForTest && find(v.semanticsOwner.unmergedRootSemanticsNode) || v is ViewGroup && (0 until v.childCount).any { find(v.getChildAt(it)) }
        return find(activity.window.decorView)
    }
}

package com.zalvovik.testapp

import com.zalvovik.testapp.ui.quiz.QuizActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The practice quiz from the home tab: its set-up page lists the class's quiz features and takes a pick. */
@RunWith(RobolectricTestRunner::class)
class QuizTest {
    @Test fun theQuizSetUpListsTheQuizFeaturesAndAPickSetsTheFeaturesLeastNumberOfQuestions() {
        val main = AppStarter.startToMain()
        AppStarter.home(main).viewDataBinding.testCountText.performClick()
        val quiz = AppStarter.follow(main)
        assertTrue(quiz.javaClass.name, quiz is QuizActivity)
        val text = AppStarter.screenText(quiz)
        for (feature in listOf("Practice test", "Free test", "Case studies")) assertTrue(text.toString(), feature in text)
        AppStarter.click(quiz, "Practice test")
        // The sample's practice test asks for 1 to 4 questions.
        val count = AppStarter.screenText(quiz)
        assertEquals(count.toString(), "1", count[count.indexOf("-5") + 1])
    }
}

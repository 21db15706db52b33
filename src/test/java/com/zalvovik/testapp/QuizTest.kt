package com.zalvovik.testapp

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.zalvovik.testapp.ui.MainActivity
import com.zalvovik.testapp.ui.quiz.QuizActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The practice quiz from the home tab: set up with a topic left out, answer one question right and one wrong against the timer, score and save. */
// A tall screen shows the whole set-up list, and a question's page whole: its result and explanation below its answers.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
// The signed-in user and the stored results outlast a test: the first test is a new user's.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class QuizTest {
    // The sample's right answers: an option, or yes/no for each statement.
    private val rightOptions = setOf("70 mph", "23 metres (75 feet)", "Check your mirrors and look over your shoulder into the blind spot")
    private val rightStatements = listOf(true, true, false)
    private val explanations = setOf("Mirrors alone do not show the blind spot, so look round before you pull out.",
        "Correct tyre pressures, less drag and smooth driving all use less fuel.")

    /** The set-up page that the home's test tile opens, with the practice test chosen. */
    private fun practiceSetUp(main: MainActivity): Activity {
        AppStarter.home(main).viewDataBinding.testCountText.performClick()
        return AppStarter.follow(main).also { AppStarter.click(it, "Practice test") }
    }

    /** The practice set-up page with the question filter [filter] chosen. */
    private fun setUpWith(main: MainActivity, filter: String) = practiceSetUp(main).also { AppStarter.click(it, filter) }

    /** Whether [quiz] shows [text] once the chosen filter's questions are counted. */
    private fun counted(quiz: Activity, text: String) = AppStarter.settled(true) { text in AppStarter.screenText(quiz) }

    /** The question on the page. */
    private fun question(quiz: Activity) = AppStarter.screenText(quiz).first { it.endsWith("?") || it.endsWith("statement.") }

    private fun answer(quiz: Activity, right: Boolean) {
        val text = AppStarter.screenText(quiz)
        if ("Yes" in text) {
            // A wrong answer has only its last statement wrong: the question counts right only when all are.
            rightStatements.forEachIndexed { row, yes -> AppStarter.click(quiz, if (yes == (right || row < rightStatements.lastIndex)) "Yes" else "No", row) }
        } else {
            // Each option follows its letter.
            val options = text.zipWithNext().filter { it.first in listOf("A", "B", "C", "D") }.map { it.second }
            AppStarter.click(quiz, options.first { (it in rightOptions) == right })
        }
    }

    @Test fun aQuizOfTheSetUpFeatureAndTopicsIsAnsweredScoredAgainstThePassMarkAndSaved() {
        // One free test for a user without premium.
        AppStarter.useRemoteConfig("numberOfFreeTests=1")
        val main = AppStarter.startToMain()
        AppStarter.home(main).viewDataBinding.testCountText.performClick()
        val quiz = AppStarter.follow(main)
        assertTrue(quiz.javaClass.name, quiz is QuizActivity)
        val text = AppStarter.screenText(quiz)
        for (feature in listOf("Practice test", "Free test", "Case studies")) assertTrue(text.toString(), feature in text)
        AppStarter.click(quiz, "Practice test")
        // Leaving out the subtopic of "Rules of the road" leaves one question of each kind (the others' subtopics).
        AppStarter.click(quiz, "All topics")
        AppStarter.click(quiz, "Rules of the road")
        AppStarter.click(quiz, "Speed limits and stopping")
        assertTrue(AppStarter.screenText(quiz).toString(), "2 topics" in AppStarter.screenText(quiz))
        // The sample's practice test asks for 2 to 4 questions, 2 for a free user; the step of 5 would pass that.
        AppStarter.click(quiz, "Add")
        assertTrue(AppStarter.screenText(quiz).toString(), "2 questions" in AppStarter.screenText(quiz))
        AppStarter.click(quiz, "Start test")
        // The footer shows the score so far and the time taken ("-" until the first second).
        assertTrue(AppStarter.screenText(quiz).toString(), listOf("0.0%", "Score", "Time").all { it in AppStarter.screenText(quiz) })
        // Back asks first, in the end-test dialog; its No (after any statement's No on the page) keeps the test.
        val noOnPage = AppStarter.screenText(quiz).count { it == "No" }
        (quiz as QuizActivity).onBackPressedDispatcher.onBackPressed()
        AppStarter.idle()
        assertTrue(AppStarter.screenText(quiz).toString(), listOf("Do you want to cancel the test?", "Yes", "No").all { it in AppStarter.screenText(quiz) })
        AppStarter.click(quiz, "No", noOnPage)
        assertTrue(AppStarter.screenText(quiz).toString(), "Do you want to cancel the test?" !in AppStarter.screenText(quiz))
        val asked = mutableSetOf<String>()
        asked += AppStarter.screenText(quiz).first { it.endsWith("?") || it.endsWith("statement.") }
        answer(quiz, right = true)
        // Answered: the marks and the question's explanation show.
        assertTrue(AppStarter.screenText(quiz).toString(), AppStarter.screenText(quiz).any { it == "Correct" || it == "3 of 3 statements right" })
        assertTrue(AppStarter.screenText(quiz).toString(), AppStarter.screenText(quiz).any { it in explanations })
        AppStarter.click(quiz, "Next")
        asked += AppStarter.screenText(quiz).first { it.endsWith("?") || it.endsWith("statement.") }
        assertEquals(setOf("What should you do before moving off from the side of the road?",
            "Which of these help to reduce fuel consumption? Answer each statement."), asked)
        answer(quiz, right = false)
        assertTrue(AppStarter.screenText(quiz).toString(), AppStarter.screenText(quiz).any { it == "Incorrect" || it == "2 of 3 statements right" })
        // The timer has counted the time taken, in minutes and seconds.
        assertTrue(AppStarter.screenText(quiz).toString(), AppStarter.screenText(quiz).any { it.matches(Regex("\\d+:\\d\\d")) })
        AppStarter.click(quiz, "Finish")
        val result = AppStarter.screenText(quiz)
        // The score summary, then each question asked.
        assertTrue(result.toString(), "1 / 2" in result && asked.all { it in result })
        // Saved under the user's class: the result with its first-attempt score, and the day's failed question.
        val results = FirebaseFirestore.getInstance().collection("users/${FirebaseAuth.getInstance().currentUser!!.uid}/classes/b/results")
        val saved = results.document("quiz").collection("quizzes").get().result.documents.single()
        assertEquals(saved.data.toString(), 1, (saved.get("firstAttemptScore") as Number).toInt())
        assertTrue(saved.data.toString(), (saved.get("durationSeconds") as Number).toLong() > 0)
        val day = results.get().result.documents.single { it.get("collectedFor") != null }
        assertEquals(day.data.toString(), 1, (day.get("questions.fail") as List<*>).size)
        // That was the free test: the set-up page now offers the sale instead of a feature, so no second quiz starts.
        AppStarter.home(main).viewDataBinding.testCountText.performClick()
        val next = AppStarter.follow(main)
        assertTrue(AppStarter.screenText(next).toString(), "Start (locked)" in AppStarter.screenText(next))
        AppStarter.click(next, "Practice test")
        val offer = AppStarter.screenText(next)
        assertTrue(offer.toString(), "• Learn the road signs" in offer && "Start test" !in offer)
    }

    @Test fun answeredWrongStartsTheSameTileWithTheQuestionsLastAnsweredWrong() {
        // The test before used one free test; its wrong answer may still be the last one of its question.
        AppStarter.useRemoteConfig("numberOfFreeTests=4")
        val main = AppStarter.startToMain()
        val quiz = practiceSetUp(main)
        AppStarter.click(quiz, "Start test")
        val right = question(quiz)
        answer(quiz, right = true)
        AppStarter.click(quiz, "Next")
        val wrong = question(quiz)
        answer(quiz, right = false)
        AppStarter.click(quiz, "Finish")
        assertTrue(AppStarter.screenText(quiz).toString(), "1 / 2" in AppStarter.screenText(quiz))

        val next = setUpWith(main, "Answered wrong")
        // The count of the chosen filter's questions shows once they are loaded.
        assertTrue(AppStarter.screenText(next).toString(), AppStarter.settled(true) { AppStarter.screenText(next).any { it.matches(Regex("[12] questions selected")) } })
        AppStarter.click(next, "Start test")
        val asked = mutableListOf(question(next))
        if ("Question 1 of 2" in AppStarter.screenText(next)) { answer(next, right = true); AppStarter.click(next, "Next"); asked += question(next) }
        assertTrue("$right $wrong $asked", wrong in asked && right !in asked)
        // The test is finished, so no quiz is left open for the next test's start.
        answer(next, right = true)
        AppStarter.click(next, "Finish")
        // Each was answered right last, so none is left wrong.
        val again = setUpWith(main, "Answered wrong")
        assertTrue(AppStarter.screenText(again).toString(), counted(again, "No questions"))
    }

    @Test fun notAnsweredYetStartsOnlyTheQuestionsNoTestHasAskedUntilNoneIsLeft() {
        AppStarter.useRemoteConfig("numberOfFreeTests=10")
        val main = AppStarter.startToMain()
        val quiz = setUpWith(main, "Not answered yet")
        // The first test asked two of the sample's four questions, the test before any two: none is left ("All questions"), or one or both of the others.
        assertTrue(AppStarter.screenText(quiz).toString(), AppStarter.settled(true) { AppStarter.screenText(quiz).any { it == "All questions" || it.matches(Regex("[12] questions selected")) } })
        if ("All questions" !in AppStarter.screenText(quiz)) {
            AppStarter.click(quiz, "Start test")
            val asked = mutableListOf(question(quiz)).also { answer(quiz, right = true) }
            if ("Question 1 of 2" in AppStarter.screenText(quiz)) { AppStarter.click(quiz, "Next"); asked += question(quiz); answer(quiz, right = true) }
            assertTrue(asked.toString(), asked.none { it.startsWith("What should you do before moving off") || it.startsWith("Which of these help to reduce fuel") })
            AppStarter.click(quiz, "Finish")
        }
        // Now each question has an answer.
        val again = setUpWith(main, "Not answered yet")
        assertTrue(AppStarter.screenText(again).toString(), counted(again, "All questions"))
    }

    @Test fun theSetUpPageListsEachTopicBelowTheOneBefore() {
        AppStarter.useRemoteConfig("numberOfFreeTests=10")
        val main = AppStarter.startToMain()
        val quiz = practiceSetUp(main)
        AppStarter.click(quiz, "All topics")
        // The top of each topic's row, in the page's order.
        fun top(n: SemanticsNode, label: String): Float? = if (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true) n.boundsInRoot.top
            else n.children.firstNotNullOfOrNull { top(it, label) }
        fun top(v: View, label: String): Float? = if (v is ViewRootForTest) top(v.semanticsOwner.unmergedRootSemanticsNode, label)
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { top(g.getChildAt(it), label) } }
        val tops = listOf("Alertness", "Rules of the road", "Safety and your vehicle").map { top(quiz.window.decorView, it)!! }
        assertEquals(tops.toString(), tops.distinct().sorted(), tops)
    }

    @After fun readTheDefaultsAgain() = AppStarter.remoteConfigDefaults()
}

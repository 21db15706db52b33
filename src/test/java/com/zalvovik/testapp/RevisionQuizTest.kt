/*
 * Seeds one Firestore results document per day for the signed-in user's class "b", each keyed by
 * its date, then checks how the home tab groups those failures. It then takes the revision quiz
 * and checks that finishing it empties yesterday's failQuiz list and removes the home entry. Every
 * day key is counted back from the date that RaldaRelQuizBuilder.computeCutoff(null) gives, so the
 * seeded days line up with the day the app's own quiz builder uses.
 */
package com.zalvovik.testapp

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.zalvovik.testapp.ui.quiz.QuizActivity
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.minus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import raldarel.RaldaRelQuizBuilder

/**
 * The daily revision quiz: the questions failed on the day before (the daily stats a practice quiz
 * saves, QuizTest) are offered on the home tab, and taking the quiz clears them.
 */
@RunWith(RobolectricTestRunner::class)
class RevisionQuizTest {
    @Test fun yesterdaysFailedQuestionsMakeAHomeQuizOfExactlyThoseThatTakingItClears() {
        val main = AppStarter.startToMain()
        // The user exists only after startToMain has run the app's start; otherwise the !! throws.
        val results = FirebaseFirestore.getInstance().collection("users/${FirebaseAuth.getInstance().currentUser!!.uid}/classes/b/results")
        val today = RaldaRelQuizBuilder.computeCutoff(null)
        // Writes the same ids as both fail and failQuiz under the date string, and returns that
        // string. For example, failed(1, "q1", "q2") writes the day before today with two ids.
        fun failed(daysAgo: Int, vararg ids: String) = today.minus(daysAgo, DateTimeUnit.DAY).toString().also { day ->
            results.document(day).set(mapOf("collectedFor" to day, "questions" to mapOf("fail" to ids.toList(), "failQuiz" to ids.toList())))
        }
        // Yesterday holds 2 ids, three days ago 1 and today 1; these match the asserted "2
        // questions" and "1 question", while q4 must not be counted.
        val yesterday = failed(1, "q1", "q2")
        failed(3, "q3")
        failed(0, "q4")
        // Lets the app pick up the writes before the home tab is read.
        AppStarter.idle()
        val home = AppStarter.screenText(main)
        // Today's failures wait for tomorrow; the days before yesterday make one quiz of their own.
        assertTrue(home.toString(), listOf("Yesterday's mistakes", "2 questions", "Earlier mistakes", "1 question").all { it in home })

        // The first matching control is taken; the questions asserted next confirm it is
        // yesterday's quiz.
        AppStarter.click(main, "Start quiz")
        val quiz = AppStarter.follow(main)
        assertTrue(quiz.javaClass.name, quiz is QuizActivity)
        assertTrue(AppStarter.screenText(quiz).toString(), "What is the national speed limit for cars on a dual carriageway?" in AppStarter.screenText(quiz))
        AppStarter.click(quiz, "70 mph")
        AppStarter.click(quiz, "Next")
        assertTrue(AppStarter.screenText(quiz).toString(), "What is the shortest overall stopping distance on a dry road at 30 mph?" in AppStarter.screenText(quiz))
        AppStarter.click(quiz, "23 metres (75 feet)")
        AppStarter.click(quiz, "Finish")
        assertTrue(AppStarter.screenText(quiz).toString(), "2 / 2" in AppStarter.screenText(quiz))

        // Read straight after Finish, with no idle; only failQuiz is checked, not fail.
        assertEquals(emptyList<String>(), results.document(yesterday).get().result.get("questions.failQuiz"))
        // Idles so the home tab can refresh before it is read again.
        AppStarter.idle()
        assertFalse(AppStarter.screenText(main).toString(), "Yesterday's mistakes" in AppStarter.screenText(main))
    }
}

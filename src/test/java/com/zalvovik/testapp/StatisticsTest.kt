package com.zalvovik.testapp

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.zalvovik.testapp.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The progress tab: each topic's progress and the results of the quizzes taken, their history, and the settings' reset clearing them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class StatisticsTest {
    private fun tab(main: MainActivity, id: Int): List<String> {
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = id
        AppStarter.idle()
        return laidOutText(main)
    }

    /**
     * The screen's text once laid out: a lazy list places the items that came since its last frame
     * in the layout that a drawn frame runs, and Robolectric's frames are not drawn.
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun laidOutText(main: MainActivity): List<String> {
        fun layOut(v: View) {
            if (v is ViewRootForTest) v.measureAndLayoutForTest()
            if (v is ViewGroup) for (i in 0 until v.childCount) layOut(v.getChildAt(i))
        }
        layOut(main.window.decorView)
        AppStarter.idle()
        return AppStarter.screenText(main)
    }

    /** The practice test without "Rules of the road": an alertness question answered right, a fuel economy one wrong. */
    private fun practiceTest(main: MainActivity) {
        tab(main, R.id.mainFragment)
        AppStarter.home(main).viewDataBinding.testCountText.performClick()
        val quiz = AppStarter.follow(main)
        AppStarter.click(quiz, "Practice test")
        AppStarter.click(quiz, "All topics")
        AppStarter.click(quiz, "Rules of the road")
        AppStarter.click(quiz, "Speed limits and stopping")
        AppStarter.click(quiz, "Start test")
        for (next in listOf("Next", "Finish")) {
            // The fuel question's last statement is false, so all "Yes" is wrong.
            if ("Yes" in AppStarter.screenText(quiz)) repeat(3) { AppStarter.click(quiz, "Yes", it) }
            else AppStarter.click(quiz, "Check your mirrors and look over your shoulder into the blind spot")
            AppStarter.click(quiz, next)
        }
        AppStarter.click(quiz, "Back")
    }

    @Test fun theProgressTabShowsTopicProgressAndResultsOfTheQuizzesTakenUntilTheResetClearsThemOnce() {
        val main = AppStarter.startToMain()
        // The stand-ins are the process's: the quizzes earlier tests took under this user go first.
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        FirebaseFirestore.getInstance().collection("users/$uid/classes/b/results/quiz/quizzes").get().result.documents.forEach { it.reference.delete() }
        practiceTest(main)

        val progress = tab(main, R.id.contactFragment)
        fun score(topic: String) = progress[progress.indexOf(topic) + 1]
        assertEquals(progress.toString(), "100%", score("Alertness"))
        assertEquals(progress.toString(), "0%", score("Safety and your vehicle"))
        assertFalse(progress.toString(), "Rules of the road" in progress)
        assertEquals(progress.toString(), 1, progress.count { it == "Score: 1 / 2" })
        // A result opens in the quiz screen.
        AppStarter.click(main, "Score: 1 / 2")
        val result = AppStarter.follow(main)
        val shown = AppStarter.settled(true) { "What should you do before moving off from the side of the road?" in AppStarter.screenText(result) }
        assertTrue(AppStarter.screenText(result).toString(), shown && "1 / 2" in AppStarter.screenText(result))
        result.finish()
        AppStarter.click(main, "History")
        val history = laidOutText(main)
        assertTrue(history.toString(), "Score: 1 / 2" in history)
        main.onBackPressedDispatcher.onBackPressed()
        AppStarter.idle()

        tab(main, R.id.settingsFragment)
        val settings = AppStarter.settings(main)
        settings.findPreference<Preference>("reset_stats")!!.performClick()
        AppStarter.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var cleared = tab(main, R.id.contactFragment)
        repeat(20) { if ("No quizzes" !in cleared) cleared = laidOutText(main) }
        assertTrue(cleared.toString(), "No quizzes" in cleared && "Alertness" !in cleared)
        // The reset ends there: a quiz taken after it is kept.
        practiceTest(main)
        assertEquals(1, tab(main, R.id.contactFragment).count { it == "Score: 1 / 2" })
    }
}

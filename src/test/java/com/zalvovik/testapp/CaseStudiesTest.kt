package com.zalvovik.testapp

import android.view.View
import android.view.ViewGroup
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.home.ui.HomeFragmentAction
import com.google.firebase.firestore.FirebaseFirestore
import com.zalvovik.testapp.ui.MainActivity
import com.zalvovik.testapp.ui.casestudies.CaseStudiesActivity
import com.zalvovik.testapp.ui.quiz.QuizActivity
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Case studies from the home tab: a free topic's video and questions answered and done, and a premium topic locked. */
@RunWith(RobolectricTestRunner::class)
class CaseStudiesTest {
    @Test fun aFreeTopicAnsweredRightIsDoneAndThePremiumTopicOpensTheSalePage() {
        val main = AppStarter.startToMain()
        AppStarter.home(main).viewDataBinding.caseStudiesContainer.performClick()
        val list = AppStarter.follow(main)
        assertTrue(list.javaClass.name, list is CaseStudiesActivity)
        // The sample's first topic is free for the class (classes.b "free"); the second opens the sale page, not its questions.
        AppStarter.click(list, "Driving at night")
        assertSame(list, AppStarter.follow(list))
        AppStarter.click(list, "close")
        AppStarter.click(list, "Driving in the wet")
        val quiz = AppStarter.follow(list)
        assertTrue(quiz.javaClass.name, quiz is QuizActivity)
        // The topic's video plays above its questions.
        fun players(v: View): List<PlayerView> = listOfNotNull(v as? PlayerView) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { players(g.getChildAt(it)) } } ?: emptyList())
        val video = players(quiz.window.decorView).single().player as ExoPlayer
        AppStarter.click(quiz, "At least four seconds")
        AppStarter.click(quiz, "Finish")
        // Leaving the questions for the result releases the video's player (it plays on otherwise).
        assertTrue(video.isReleased)
        AppStarter.click(quiz, "Back")
        assertTrue(quiz.isFinishing)
        AppStarter.idle()
        // With no question left open, the topic asks before it starts again.
        AppStarter.click(list, "Driving in the wet")
        assertTrue(AppStarter.screenText(list).toString(), "Restart" in AppStarter.screenText(list))
        assertSame(list, AppStarter.follow(list))
    }

    @Test fun withALanguageChosenTheListShowsItsCopyOfATopic() {
        // The English copy of a topic tells itself from the base document (put back at the end: the store is the process's).
        val topic = FirebaseFirestore.getInstance().document("locales/en/caseStudyTopics/ct2")
        topic.update("title", "Driving at night (English)")
        try {
            val start = AppStarter.startToMain()
            HomeFragmentAction(AppStarter.home(start), 1).invoke()
            val selection = AppStarter.follow(start)
            AppStarter.click(selection, "🚗 Car")
            AppStarter.click(selection, "Continue")
            val main = AppStarter.follow(selection) as MainActivity
            AppStarter.home(main).viewDataBinding.caseStudiesContainer.performClick()
            val list = AppStarter.follow(main)
            assertTrue(AppStarter.screenText(list).toString(), "Driving at night (English)" in AppStarter.screenText(list))
        } finally {
            topic.update("title", "Driving at night")
        }
    }
}

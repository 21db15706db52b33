package com.zalvovik.testapp

import androidx.fragment.app.DialogFragment
import com.google.firebase.firestore.FirebaseFirestore
import com.zalvovik.testapp.ui.course.CourseActivity
import com.zalvovik.testapp.ui.quiz.QuizActivity
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The theory course from the home tab: a subtopic's video lesson and quiz, the course progress on the home tile, and the premium lock. */
@RunWith(RobolectricTestRunner::class)
class CourseTest {
    @Test fun aSubtopicsQuizAnsweredRightCountsInTheCourseProgress() {
        val main = AppStarter.startToMain()
        // The sample course asks 8 questions: each topic's revision and each subtopic's; the tile shows the answered share.
        assertTrue(AppStarter.screenText(main).toString(), "0%" in AppStarter.screenText(main))
        AppStarter.home(main).viewDataBinding.theoryCourseContainer.performClick()
        val course = AppStarter.follow(main)
        assertTrue(course.javaClass.name, course is CourseActivity)
        val list = AppStarter.screenText(course)
        for (subtopic in listOf("Theory course", "Moving off", "Speed limits and stopping", "Fuel economy")) assertTrue(list.toString(), subtopic in list)
        AppStarter.click(course, "Moving off")
        // The lesson's page shows the subtopic's description below its buttons.
        assertTrue(AppStarter.screenText(course).toString(), "Check your mirrors and blind spot, then signal if needed." in AppStarter.screenText(course))
        // Its video lesson plays in the player dialog; the sample's video can't be fetched.
        AppStarter.click(course, "Watch video")
        val lesson = (course as CourseActivity).supportFragmentManager.findFragmentByTag("video_player_dialog") as DialogFragment
        assertTrue(lesson.dialog!!.isShowing)
        AppStarter.click(course, "Start quiz")
        val quiz = AppStarter.follow(course)
        assertTrue(quiz.javaClass.name, quiz is QuizActivity)
        AppStarter.click(quiz, "Check your mirrors and look over your shoulder into the blind spot")
        AppStarter.click(quiz, "Finish")
        AppStarter.click(quiz, "Back")
        assertTrue(quiz.isFinishing)
        AppStarter.idle()
        assertTrue(AppStarter.screenText(main).toString(), "13%" in AppStarter.screenText(main))
        // Back on the list: past the free subtopics (the default 2) and a topic's revision quiz need premium, a tap opens the sale page.
        course.onBackPressedDispatcher.onBackPressed()
        AppStarter.idle()
        for (locked in listOf("Fuel economy", "Introduction")) {
            AppStarter.click(course, locked)
            assertTrue(AppStarter.screenText(course).toString(), "• Learn the road signs" in AppStarter.screenText(course))
            assertSame(course, AppStarter.follow(course))
            AppStarter.click(course, "close")
        }
    }

    @Test fun topicsAndSubtopicsWithoutTheirOwnCollectionTakeTheCourses() {
        // The course's config names the questions collection; its topics and subtopics may name none (put back at the end: the store is the process's).
        val paths = listOf("topics/t1", "topics/t2", "topics/t3", "subtopics/st1", "subtopics/st2", "subtopics/st3")
        paths.forEach { FirebaseFirestore.getInstance().document(it).update("questionsCollection", "") }
        try {
            val main = AppStarter.startToMain()
            AppStarter.home(main).viewDataBinding.theoryCourseContainer.performClick()
            val course = AppStarter.follow(main)
            // Each topic keeps its revision quiz, and a subtopic's quiz asks its own two questions only.
            assertTrue(AppStarter.screenText(course).toString(), "Introduction" in AppStarter.screenText(course))
            AppStarter.click(course, "Speed limits and stopping")
            AppStarter.click(course, "Start quiz")
            val quiz = AppStarter.follow(course)
            assertTrue(AppStarter.screenText(quiz).toString(), "Question 1 of 2" in AppStarter.screenText(quiz))
        } finally {
            paths.forEach { FirebaseFirestore.getInstance().document(it).update("questionsCollection", "questions") }
        }
    }
}

package com.zalvovik.testapp

import com.zalvovik.testapp.ui.course.CourseActivity
import com.zalvovik.testapp.ui.quiz.QuizActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The theory course from the home tab: a subtopic's quiz, and the course progress on the home tile. */
@RunWith(RobolectricTestRunner::class)
class CourseTest {
    @Test fun aSubtopicsQuizAnsweredRightCountsInTheCourseProgress() {
        val main = AppStarter.startToMain()
        // The sample course asks 8 questions: each topic's revision and each subtopic's.
        assertTrue(AppStarter.screenText(main).toString(), "0/8" in AppStarter.screenText(main))
        AppStarter.home(main).viewDataBinding.theoryCourseContainer.performClick()
        val course = AppStarter.follow(main)
        assertTrue(course.javaClass.name, course is CourseActivity)
        val list = AppStarter.screenText(course)
        for (subtopic in listOf("Moving off", "Speed limits and stopping", "Fuel economy")) assertTrue(list.toString(), subtopic in list)
        AppStarter.click(course, "Moving off")
        AppStarter.click(course, "Start quiz")
        val quiz = AppStarter.follow(course)
        assertTrue(quiz.javaClass.name, quiz is QuizActivity)
        AppStarter.click(quiz, "Check your mirrors and look over your shoulder into the blind spot")
        AppStarter.click(quiz, "Finish")
        AppStarter.click(quiz, "Done")
        assertTrue(quiz.isFinishing)
        AppStarter.idle()
        assertTrue(AppStarter.screenText(main).toString(), "1/8" in AppStarter.screenText(main))
    }
}

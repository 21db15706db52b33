/*
 * Opens a quiz item: marks the screen as not loaded, then starts openCourseItem in the screen
 * scope and keeps that job so a later call can cancel it.
 */
package app.course2

import app.course.QuizItem
import kotlinx.coroutines.launch

class CourseEventHandler2(
    private val viewModel: QuizScreenState,
) : (QuizItem, Boolean) -> Unit {

    override fun invoke(courseItem: QuizItem, isUnlocked: Boolean) {
        // Only the latest request keeps running
        viewModel.job?.cancel()
        viewModel.isLoaded.value = false
        viewModel.job = viewModel.scope.launch {
            viewModel.openCourseItem(courseItem, isUnlocked)
        }
    }
}

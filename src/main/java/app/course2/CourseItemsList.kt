/*
 * Fills a lazy list with one entry per quiz item from a successful result. Each entry is drawn by
 * CourseItemContent, which shares the selection, screen, dialog and progress state passed to this
 * class.
 */
package app.course2

import androidx.compose.runtime.State
import com.zalvovik.testapp.data.RemoteConfigData
import androidx.compose.runtime.internal.composableLambdaInstance
import app.course.CourseProgress
import app.course.QuizItem
import app.result.Result
import app.result.Success
import app.ui.list.ListItemAccessor
import androidx.compose.foundation.lazy.LazyListScope

class CourseItemsList(private val uiState: Result<*>, private val selectedIndex: Int, private val screenState: CourseScreenState, private val showDialogState: State<Boolean>, private val progressState: State<RemoteConfigData>, private val quizActions: CourseProgress) : Function1<Any?, Any?> {

    override fun invoke(obj1: Any?): Any {
        val lazyListScope = obj1 as LazyListScope
        // Runs only for a Success that holds a List of QuizItem; any other result makes the cast
        // throw.
        val itemsList = (uiState as Success<*>).value as List<QuizItem>
        val itemsCount = itemsList.size
        val contentType = ListItemAccessor(1, itemsList)
        val itemContent = CourseItemContent(itemsList, itemsList, selectedIndex, screenState, showDialogState, progressState, quizActions)
        // A null key lets the list identify entries by position, and ListItemAccessor supplies
        // each entry's content type.
        lazyListScope.items(itemsCount, null, contentType) { index -> with(itemContent) { invoke(index) } }
        return Unit
    }
}

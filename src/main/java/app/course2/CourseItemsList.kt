package app.course2

import app.course.CourseProgress
import app.state.Result
import app.state.Success
import app.ui.list.ListItemAccessor

class CourseItemsList(private val uiState: Result, private val selectedIndex: Int, private val screenState: CourseScreenState, private val showDialogState: c0.V, private val progressState: c0.V, private val quizActions: CourseProgress) : zc.c_2 {

    override fun invoke(obj1: Any?): Any {
        val lazyListScope = obj1 as I.h_2
        // This assumes the UI state is Success holding a list. Any other state makes the cast
        // throw.
        val itemsList = (uiState as Success).value as List<*>
        val itemsCount = itemsList.size
        // One lazy item is emitted per list element; the content type and item content both read
        // the same list by index.
        val contentType = ListItemAccessor(1, itemsList)
        val itemContent = CourseItemContent(itemsList, itemsList, selectedIndex, screenState, showDialogState, progressState, quizActions)
        lazyListScope.f(itemsCount, null, contentType, k0.a_2(-1091073711, itemContent, true))
        return Unit
    }
}

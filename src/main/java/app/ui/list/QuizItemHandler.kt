package app.ui.list

import app.casestudy.CaseStudyItem
import kotlinx.coroutines.launch
import app.logging.Logger

class QuizItemHandler(private val screenState: QuizViewState) : (CaseStudyItem, Boolean) -> Unit {
    override fun invoke(item: CaseStudyItem, checked: Boolean) {
        // the item's string form is built but not passed to the log
        item.toString()
        Logger.debug()
        // Cancelling the previous job first keeps only the latest selection loading.
        screenState.job?.cancel()
        screenState.job = screenState.viewScope.launch(
            block = { loadQuizSetup(screenState, item, checked) },
        )
    }
}

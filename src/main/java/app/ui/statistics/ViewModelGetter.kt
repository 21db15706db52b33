/*
 * Returns one of three objects from the fragment's component by kind: 0 gives viewModelProvider, 1
 * gives quizResultFactory, and any other value gives repositoryFactory, read anew on each call.
 */
package app.ui.statistics

import app.callbacks.ClickHandler
import com.zalvovik.testapp.ui.statistics.legacy.QuizHistoryListFragment

class ViewModelGetter(
    private val fragment: QuizHistoryListFragment, private val kind: Int
) : ClickHandler {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                fragment.component().viewModelProvider
            }

            1 -> run { fragment.component().quizResultFactory }
            else -> {
                fragment.component().repositoryFactory
            }
        }
    }

}

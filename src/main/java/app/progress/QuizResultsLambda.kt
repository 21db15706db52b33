/*
 * Supplies one of the activity's ViewModel pieces by kind: the store for 0, the creation extras
 * for 1, and the provider factory otherwise. requireActivity throws if the fragment is detached.
 */
package app.progress

import com.zalvovik.testapp.ui.statistics.QuizResultsFragment

class QuizResultsLambda(
    private val fragment: QuizResultsFragment,
    private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}

package app.progress

import com.zalvovik.testapp.ui.statistics.ProgressFragment

@Suppress("UnusedReceiverParameter")
class ProgressSourceLambda(
    private val progressFragment: ProgressFragment,
    private val mode: Int
) : () -> Any? {
    /**
     * Mode 0 reads the store, mode 1 the extras and any other mode the factory, all from requireActivity().
     */
    override fun invoke(): Any? {
        return when (mode) {
            0 -> progressFragment.requireActivity().viewModelStore
            1 -> progressFragment.requireActivity().defaultViewModelCreationExtras
            else -> progressFragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}

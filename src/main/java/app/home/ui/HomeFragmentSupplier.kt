/*
 * Hands a fragment's host-activity ViewModel pieces out through one function type: index 0 gives
 * the ViewModelStore, 1 the default creation extras, and any other index the default factory.
 */
package app.home.ui

import com.zalvovik.testapp.ui.home.HomeFragment

class HomeFragmentSupplier(
    private val fragment: HomeFragment,
    private val index: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            // requireActivity() throws IllegalStateException while the fragment is not attached,
            // so this only works once the fragment has an activity.
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}

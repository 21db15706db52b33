/*
 * Supplies view-model plumbing from the fragment's host activity by kind, or the fragment itself
 * for any other kind.
 */
package app.account.legacy

import com.zalvovik.testapp.ui.account.legacy.LegacyAccountFragment

internal class LegacyAccountProvider(private val fragment: LegacyAccountFragment, private val kind: Int) : () -> Any? {
    /**
     * Kinds 0 to 2 call requireActivity, which throws when the fragment is not attached.
     */
    override fun invoke(): Any? = when(kind) {
        0 -> fragment.requireActivity()
            .viewModelStore
        1 -> fragment.requireActivity()
            .defaultViewModelCreationExtras
        2 -> fragment.requireActivity()
            .defaultViewModelProviderFactory
        else -> fragment
    }
}

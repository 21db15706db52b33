package app.settings

import com.zalvovik.testapp.ui.settings.SettingsFragment

// Resolves one of the host activity's lookups, chosen by kind.
class SettingsActivityLookup(
    val fragment: SettingsFragment,
    val kind: Int,
) : () -> Any? {
    /**
     * Any kind other than 0 or 1 falls through to the factory lookup; each call reads
     * requireActivity(), so it throws if the fragment is detached.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}

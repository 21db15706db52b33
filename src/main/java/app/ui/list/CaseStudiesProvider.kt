/*
 * Exposes the activity's view model factory, store or creation extras as one lambda, chosen by
 * kind.
 */
package app.ui.list

import com.zalvovik.testapp.ui.casestudies.CaseStudiesActivity

class CaseStudiesProvider(
    private val activity: CaseStudiesActivity,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}

/*
 * Packs three no-argument actions on the activity into one function chosen by kind. Kind 0 returns
 * whether the sale view model is not loading. Kind 1 closes the activity with its exit transition.
 * Any other kind opens the sales dialog for the case-studies route.
 */
package app.ui.list

import app.analytics.NavigationRoute
import com.zalvovik.testapp.ui.casestudies.CaseStudiesActivity
import app.paywall.ErrorType.showSalesDialog

class CaseStudiesAction(
    private val activity: CaseStudiesActivity,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> !activity
                .saleViewModelProvider
                .get()
                .isLoading
                .value
            1 -> activity.finishAfterTransition()
            else -> {
                val saleViewModel = activity.saleViewModelProvider.get()
                showSalesDialog(
                    NavigationRoute.CaseStudiesList,
                    activity.signInViewModel.value.featureId,
                    activity,
                    saleViewModel,
                    true,
                )
            }
        }
}

/*
 * Turns one SignsActivity operation into a no-argument function whose behavior is fixed by kind at
 * construction. Kind 0 answers whether the sale view model is idle. Kinds 1 and 3 finish the
 * activity after its transition. Kind 2 and every other kind open the sales dialog for the course
 * list with the view model's featureId. Every kind except 0 returns Unit.
 */
package app.purchase.ui

import app.analytics.NavigationRoute
import com.zalvovik.testapp.ui.signs.SignsActivity
import app.paywall.ErrorType

class SignsActivityAction(
    private val activity: SignsActivity,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        val unit = Unit
        val activity = this.activity
        return when (kind) {
            // True only while isLoading holds false; a null value makes the cast throw.
            0 -> !(activity.saleViewModelProvider.get().isLoading.value as Boolean)
            1 -> {
                activity.finishAfterTransition()
                unit
            }

            2 -> {
                val paywallViewModel = activity.saleViewModelProvider.get()
                ErrorType.showSalesDialog(
                    NavigationRoute.CourseList,
                    activity.viewModel.featureId,
                    activity,
                    paywallViewModel,
                    true
                )
                unit
            }

            3 -> {
                activity.finishAfterTransition()
                unit
            }

            else -> {
                val paywallViewModel = activity.saleViewModelProvider.get()
                ErrorType.showSalesDialog(
                    NavigationRoute.CourseList,
                    activity.viewModel.featureId,
                    activity,
                    paywallViewModel,
                    true
                )
                unit
            }
        }
    }
}

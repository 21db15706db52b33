package app.jallero.screen

import app.analytics.NavigationRoute
import app.paywall.ErrorType
import com.zalvovik.testapp.ui.hazardperceptiontests.JalleRoActivity

/**
 * Callbacks of the hazard tests list, chosen by kind: 1 finishes the activity, any other kind
 * opens the sales dialog for the current feature, from the course list route as the signs list
 * does.
 */
class JalleRoActivityAction(
    private val activity: JalleRoActivity,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            1 -> activity.finishAfterTransition()
            else -> ErrorType.showSalesDialog(
                NavigationRoute.CourseList,
                activity.jalleRoViewModel.featureId,
                activity,
                activity.saleViewModelProvider.get(),
                true,
            )
        }
}

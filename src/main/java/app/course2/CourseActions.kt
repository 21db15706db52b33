/*
 * Holds several no-argument callbacks for a CourseActivity in one class, and kind chooses which
 * callback runs. Kind 0 reports whether the paywall view model is not loading. Kinds 1 and 3
 * finish the activity with its exit transition. Kind 2 and every other value open the sales
 * dialog, and the two differ only in the navigation route they report. Every branch except kind 0
 * returns Unit.
 */
package app.course2

import app.analytics.NavigationRoute
import app.paywall.ErrorType
import app.ui.store.PaywallViewModel
import com.zalvovik.testapp.ui.course.CourseActivity

class CourseActions(private val activity: CourseActivity, private val kind: Int) : Function0<Any?> {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val paywallViewModel = activity.saleViewModelProvider.get() as PaywallViewModel
                // This is the only branch that returns a Boolean: true once the paywall view model
                // has stopped loading.
                return !paywallViewModel.isLoading.value
            }
            1 -> {
                activity.finishAfterTransition()
            }
            2 -> {
                val paywallViewModel = activity.saleViewModelProvider.get() as PaywallViewModel
                // Reports the course list as the screen that opened the dialog, without the
                // homepage analytics event.
                ErrorType.showSalesDialog(
                    screenName = NavigationRoute.CourseList,
                    subscriptionSource = activity.viewModel.featureId,
                    activity = activity,
                    viewModel = paywallViewModel,
                    showHomepageAnalyticsEvent = false
                )
            }
            3 -> {
                activity.finishAfterTransition()
            }
            else -> {
                // This branch is reached for kind 4 and for any other unmatched value, and it
                // reports the course page as the source screen.
                val paywallViewModel = activity.saleViewModelProvider.get() as PaywallViewModel
                ErrorType.showSalesDialog(
                    screenName = NavigationRoute.CoursePage,
                    subscriptionSource = activity.viewModel.featureId,
                    activity = activity,
                    viewModel = paywallViewModel,
                    showHomepageAnalyticsEvent = false
                )
            }
        }
        return Unit
    }
}

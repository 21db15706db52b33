/*
 * Chooses which of three layouts is visible from a screen-state enum's ordinal, and logs every
 * state through Timber.
 */
package app.home.ui

import android.view.View
import com.zalvovik.testapp.ui.home.HomeFragment
import timber.log.Timber

class StateVisibilityUpdater(
    private val fragment: HomeFragment
) : suspend (Enum<*>) -> Unit {
    override suspend fun invoke(state: Enum<*>) {
        Timber.d("$state")
        // Branches match on the ordinal, not the constant, so reordering the enum's constants
        // changes which layout appears.
        when (state.ordinal) {
            // Ordinal 0 hides all three layouts.
            0 -> fragment.viewDataBinding.apply {
                contentLayout.visibility = View.GONE
                bottomLayout.visibility = View.GONE
                emailLayout.visibility = View.GONE
            }
            // Ordinal 1 shows only the bottom layout.
            1 -> fragment.viewDataBinding.apply {
                contentLayout.visibility = View.GONE
                bottomLayout.visibility = View.VISIBLE
                emailLayout.visibility = View.GONE
            }
            // Ordinals 2, 3 and 4 share one result: only the content layout is visible.
            2, 3, 4 -> fragment.viewDataBinding.apply {
                contentLayout.visibility = View.VISIBLE
                bottomLayout.visibility = View.GONE
                emailLayout.visibility = View.GONE
            }
            // Ordinal 5 shows only the email layout; any ordinal above 5 throws
            // NoWhenBranchMatchedException.
            5 -> fragment.viewDataBinding.apply {
                contentLayout.visibility = View.GONE
                bottomLayout.visibility = View.GONE
                emailLayout.visibility = View.VISIBLE
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}

/*
 * Single function type whose constructor kind selects one of several home actions, and whose
 * argument's expected type depends on that kind. Kinds 0–4 take a HomeFeatureSetup and navigate
 * with its featureId; 5 and 7–9 observe a test's progress with a nested action of kind 0, 3, 4 or
 * 2; 6 opens the quiz; 10 may log an analytics event; any other kind treats the argument as a card
 * hideKey and asks for confirmation.
 */
package app.home.ui

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.analytics.AnalyticsEvent
import app.home.HomeFeatureSetup
import app.home.TestType
import app.logging.Logger
import app.shop.ShopUtils
import com.zalvovik.testapp.R
import com.zalvovik.testapp.ui.home.HomeFragment

class HomeNavigationAction(private val fragment: HomeFragment, private val kind: Int) : (Any?) -> Unit {

    public override operator fun invoke(value: Any?) {
        when (this.kind) {
            // Passing anything but a HomeFeatureSetup to kinds 0–4 throws ClassCastException.
            0 -> this.navigateFeature(actionId = R.id.action_home_to_theory, featureSetup = value as HomeFeatureSetup)
            1 -> this.navigateFeature(actionId = R.id.action_home_to_signs, featureSetup = value as HomeFeatureSetup)
            2 -> this.navigateFeature(actionId = R.id.action_home_to_hazards, featureSetup = value as HomeFeatureSetup)
            3 -> this.navigateFeature(actionId = R.id.action_home_to_theory, featureSetup = value as HomeFeatureSetup)
            4 -> this.navigateFeature(actionId = R.id.action_home_to_bilteknik, featureSetup = value as HomeFeatureSetup)
            5 -> this.fragment.observeProgress(testType = TestType.TheoryCourse, navigateAction = HomeNavigationAction(fragment = this.fragment, kind = 0))
            6 -> NavHostFragment.findNavController(this.fragment).navigate(HomeToQuizActivityDirections())
            7 -> this.fragment.observeProgress(testType = TestType.Bilteknik, navigateAction = HomeNavigationAction(fragment = this.fragment, kind = 3))
            8 -> this.fragment.observeProgress(testType = TestType.CaseStudies, navigateAction = HomeNavigationAction(fragment = this.fragment, kind = 4))
            9 -> this.fragment.observeProgress(testType = TestType.JalleRo, navigateAction = HomeNavigationAction(fragment = this.fragment, kind = 2))
            // Only the shop notification key logs the shop-button event; other strings do nothing.
            10 -> if ((value as String) == "hide_home_shop_notification") {
                this.fragment.presenter.logEvent(AnalyticsEvent.HomeShopButton)
            }
            else -> {
                val hideKey = value as String
                "Card dismiss click $hideKey"
                Logger.debug()
                // The shop notification's dialog has its own title and only a confirm label, while
                // other cards get both confirm and cancel labels; confirming runs
                // HomeFragmentEventAction with 0 or 1 respectively.
                val isShopNotification: Boolean = hideKey == "hide_home_shop_notification"
                if (isShopNotification) {
                    ShopUtils.showInfoDialog(coroutineScope = this.fragment.lifecycleScope, context = this.fragment.requireActivity(), title = this.fragment.getString(2132017926), message = this.fragment.getString(2132017410), positiveLabel = this.fragment.getString(2132017248), onConfirm = HomeFragmentEventAction(this.fragment, hideKey, 0) as () -> Unit)
                } else {
                    ShopUtils.showInfoDialog(coroutineScope = this.fragment.lifecycleScope, context = this.fragment.requireActivity(), title = this.fragment.getString(2132017410), positiveLabel = this.fragment.getString(2132017248), negativeLabel = this.fragment.getString(2132017227), onConfirm = HomeFragmentEventAction(this.fragment, hideKey, 1) as () -> Unit)
                }
            }
        }
    }

    /**
     * The setup's featureId goes into the navigation arguments under the key "featureId", which
     * the destination must read under that exact key.
     */
    private fun navigateFeature(actionId: Int, featureSetup: HomeFeatureSetup) {
        val bundle = Bundle().apply { this.putString("featureId", featureSetup.featureId) }
        NavHostFragment.findNavController(this.fragment).navigate(actionId, bundle)
    }
}

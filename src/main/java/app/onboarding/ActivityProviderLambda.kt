package app.onboarding

import com.zalvovik.testapp.ui.onboarding.OnBoardingActivity

/**
 * Selects an activity call by code: 0 and 1 map to fixed calls, and every other value falls
 * through to defaultViewModelCreationExtras.
 */
internal class ActivityProviderLambda(private val activity: OnBoardingActivity, private val it: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (it) {
            0 -> {
                activity.defaultViewModelProviderFactory
            }
            1 -> {
                activity.viewModelStore
            }
            else -> {
                activity.defaultViewModelCreationExtras
            }
        }
    }
}

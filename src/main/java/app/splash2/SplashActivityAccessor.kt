package app.splash2

import com.zalvovik.testapp.ui.splash.SplashActivity

/**
 * Index 0 and 1 select fixed accessors; any other index falls back to the creation extras.
 */
class SplashActivityAccessor(private val activity: SplashActivity, private val index: Int) : () -> Any? {

    override fun invoke(): Any? = when(index) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}

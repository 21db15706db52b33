package app.main.tasks

import com.zalvovik.testapp.ui.MainActivity

/**
 * Producers of the main view model's lazy: kind 0 the factory, 1 the store, any other value the
 * creation extras.
 */
class MainStateSupplier(private val kind: Int, private val activity: MainActivity) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}

/*
 * Supplies one of the activity's view-model objects by kind: 0 the default factory, 1 the store,
 * and any other value the creation extras.
 */
package app.purchase.ui

import com.zalvovik.testapp.ui.signs.SignsActivity

class SignsActivityGetter(
    private val activity: SignsActivity,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}

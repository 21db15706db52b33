/*
 * Sets the fragment's loading indicator to GONE on every call and ignores the value, so any
 * emission hides it.
 */
package app.home.ui

import android.view.View
import com.zalvovik.testapp.ui.home.HomeFragment

class HideLoadingIndicator(
    private val fragment: HomeFragment
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        with(fragment.viewDataBinding) {
            loadingIndicator.visibility = View.GONE
        }
    }
}

/*
 * Shows an integer as a percentage in the info text; for example, 42 becomes "42%".
 */
package app.home.ui

import com.zalvovik.testapp.ui.home.HomeFragment

class ProgressTextUpdater(
    private val fragment: HomeFragment
) : suspend (Int) -> Unit {
    override suspend fun invoke(progress: Int) {
        fragment.viewDataBinding.infoText.text = "$progress%"
    }
}

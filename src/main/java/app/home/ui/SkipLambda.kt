package app.home.ui

import app.logging.Logger
import com.zalvovik.testapp.ui.home.HomeFragment

/**
 * The info dialog's confirm button: it only closes the dialog.
 */
class SkipLambda(private val fragment: HomeFragment, private val kind: Int) : () -> Unit {

    override fun invoke() {
        Logger.debug()
    }
}

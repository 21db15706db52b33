/*
 * Click listener whose action is chosen by the kind fixed at construction: 0 and 1 emit Unit on
 * the fragment's start-update and complete-update event streams, 2 observes Signs progress, and
 * any other kind shows an info dialog with a single confirm label.
 */
package app.home.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.home.TestType
import app.logging.Logger
import app.shop.ShopUtils
import app.update.BindingAdapters
import com.zalvovik.testapp.ui.home.HomeFragment

class HomeClickListener(private val fragment: HomeFragment, private val kind: Int) : View.OnClickListener {

    public override fun onClick(view: View?) {
        when (this.kind) {
            0 -> BindingAdapters.emit(this.fragment.playUpdateManager.startUpdateEvents, Unit)
            1 -> BindingAdapters.emit(this.fragment.playUpdateManager.completeUpdateEvents, Unit)
            // The kind-1 HomeNavigationAction passed here navigates to the signs destination.
            2 -> this.fragment.observeProgress(testType = TestType.Signs, navigateAction = HomeNavigationAction(fragment = this.fragment, kind = 1))
            else -> {
                Logger.debug()
                ShopUtils.showInfoDialog(coroutineScope = this.fragment.lifecycleScope, context = this.fragment.requireActivity(), title = this.fragment.getString(2132017840), message = this.fragment.getString(2132017410), positiveLabel = this.fragment.getString(2132017248), onConfirm = SkipLambda(fragment = this.fragment, kind = 0))
            }
        }
    }
}

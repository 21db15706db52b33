/*
 * Reacts to a Boolean flag either by toggling toolbar menu group 0 or by setting a fixed string in
 * text4.
 */
package app.account.legacy

import com.zalvovik.testapp.ui.account.legacy.LegacyAccountFragment
import model.AccountInfo
import model.UserInfo
import app.result.dataOrNull

/**
 * Kind 0 toggles the toolbar menu group, otherwise resets the text when the value is false.
 */
class LegacyAccountObserver(private val fragment: LegacyAccountFragment, private val kind: Int) : (Any?) -> Any {
    override operator fun invoke(v1: Any?): Any {
        // A null or non-Boolean value throws ClassCastException.
        val bool = (v1 as Boolean)
        if (kind == 0) {
            val model = fragment.getLegacyViewModel()
            // No change is made when the user is absent or restricted and the account is absent or
            // restricted; an unrestricted user or account lets it through.
            val isUserFromParameters = model.repository.getUserState().value.dataOrNull() as UserInfo?
            if ((isUserFromParameters == null || isUserFromParameters.isRestricted) &&
                (model.repository.getAccountState().value.dataOrNull() as AccountInfo?)?.isRestricted != false) {
                return Unit
            }
            // True hides group 0, false shows it.
            fragment.viewDataBinding.toolbar
                .menu
                .setGroupVisible(
                    0, !bool
                )
        } else {
            // A true value leaves the text unchanged.
            if (!bool) {
                fragment.viewDataBinding
                    .text4
                    .text = fragment.getString(2132017664)
            }
        }
        return Unit
    }
}

/*
 * A no-argument action bound to a ProgressFragment. Kind 0 shows the pass_guarantee sheet over the
 * activity's content view, and any other kind navigates using a fixed action id.
 */
package app.progress

import android.view.View
import android.view.ViewGroup
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.zalvovik.testapp.ui.statistics.ProgressFragment
import app.ui.components.showSheetOnce

class ProgressFragmentAction(
    private val fragment: ProgressFragment,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // android.R.id.content is the activity's root content container, cast to ViewGroup
                // to host the sheet.
                val view = fragment.requireActivity().findViewById<View>(android.R.id.content)
                showSheetOnce(view as ViewGroup,
                    "pass_guarantee",
                    true,
                    ProgressComposables.passGuaranteeSheet
                )
            }
            else -> fragment.findNavController().navigate(ActionOnlyNavDirections(2131361874))
        }
    }
}

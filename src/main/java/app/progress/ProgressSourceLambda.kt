package app.progress

import com.zalvovik.testapp.ui.statistics.ProgressFragment

@Suppress("UnusedReceiverParameter")
class ProgressSourceLambda(
    private val progressFragment: ProgressFragment,
    private val mode: Int
) : () -> Any? {
    /**
     * Mode 0 reads h, mode 1 reads f and any other mode reads e, all from the same U() call.
     */
    override fun invoke(): Any? {
        return when (mode) {
            0 -> progressFragment.U().h()
            1 -> progressFragment.U().f()
            else -> progressFragment.U().e()
        }
    }
}

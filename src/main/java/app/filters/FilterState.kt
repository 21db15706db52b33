package app.filters

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.zalvovik.testapp.R

/** The filter of a question list: whether one is applied, and turning it on, off or back to none. */
interface FilterState {
    val isActive: Boolean
    fun toggle()
    fun reset()
}

/** The filter button actions: kind 2 toggles the filter, any other kind resets it. */
class FilterStateAction(private val state: FilterState, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 2) state.toggle() else state.reset()
    }
}

/** Contents of the filter buttons. */
object FilterComposables {
    private val resetLabel: @Composable () -> Unit = { Text(stringResource(R.string.quiz_filter_reset)) }

    /** The reset button's label. */
    val buttonContent: ComposableLambda = composableLambdaInstance(-1208546470, false, resetLabel)
}

package app.account.legacy

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Observer
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.ProducerScope
import com.zalvovik.testapp.ui.account.legacy.LegacyAccountFragment
import app.billing2.PeriodLabel

/**
 * Forwards observed values to the fragment's text, a channel or a state holder, chosen by [kind].
 */
internal class ObserverAdapter(private val target: Any, private val kind: Int) : Observer<Any?> {
    /**
     * Kind 0 needs a PeriodLabel and a fragment target; kind 1 forwards to trySend; other kinds set the
     * value. Wrong types throw ClassCastException.
     */
    override fun onChanged(v: Any?) {
        if (kind == 0) {
            val label = v as PeriodLabel
            val fragment = target as LegacyAccountFragment
            fragment.viewDataBinding
                .text4
                .text = label.toLabel(fragment.resources)
        } else if (kind == 1) {
            ((target as ProducerScope<Any?>) as SendChannel<Any?>).trySend(v)
        } else {
            (target as MutableState<Any?>).value = v
        }
    }
}

package app.callbacks

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.compose.compose

/** A button label: the text held in [label], then the count in [count] when there is one. */
class ButtonLabelLambda(
    private val label: MutableState<Any?>,
    private val count: MutableState<Any?>,
    private val kind: Int,
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        val text = label.value?.toString().orEmpty()
        val n = count.value
        composer.compose { Text(if (n == null) text else "$text ($n)") }
    }
}

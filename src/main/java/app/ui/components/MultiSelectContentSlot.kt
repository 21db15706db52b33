/*
 * Adapts a four-argument renderer into a slot that takes only the toggle state, with path,
 * selected keys and expanded keys fixed at construction. Both kind branches make the same call, so
 * kind never changes the output.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.state.ToggleableState

class MultiSelectContentSlot(
    private val kind: Int,
    private val renderer: @Composable (List<String>, ToggleableState, Set<String>, Set<String>) -> Unit,
    private val items: List<String>,
    private val selectedKeys: Set<String>,
    private val expandedKeys: Set<String>
) : @Composable (ToggleableState) -> Unit {
    @Composable
    override fun invoke(
        value: ToggleableState
    ) {
        when (kind) {
            0 ->
                renderer.invoke(items, value, selectedKeys, expandedKeys)
            else ->
                renderer.invoke(items, value, selectedKeys, expandedKeys)
        }
    }
}

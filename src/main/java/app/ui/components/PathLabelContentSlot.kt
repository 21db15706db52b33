/*
 * Draws the label for a node's last path segment and fades it when the node is unchecked.
 */
package app.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.state.ToggleableState

class PathLabelContentSlot(
    private val labelProvider: (String) -> String
) : @Composable (List<String>, ToggleableState, Set<String>, Set<String>) -> Unit {
    @Composable
    override fun invoke(
        path: List<String>,
        selection: ToggleableState,
        selectedKeys: Set<String>,
        expandedKeys: Set<String>
    ) {
        // An empty path draws nothing.
        if (path.isNotEmpty()) {
            val last = labelProvider(path.last())
            val appColorsOn = MaterialTheme.colorScheme.onSurface
            // On and Indeterminate both count as selected and keep full opacity. Only Off drops
            // onSurface to 0.56 alpha.
            val selectedObjOn = selection != ToggleableState.Off
            val alpha = if (selectedObjOn) {
                1f
            } else {
                0.56f}
            Text(
                last,
                color = appColorsOn.copy(alpha = alpha),
            )
        }
    }
}

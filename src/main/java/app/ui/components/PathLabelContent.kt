/*
 * Returns a composable that draws a text label for a path, passing the first element to
 * singleLabel when the path has one entry and to multiLabel otherwise; the two set arguments are
 * ignored.
 */
package app.ui.components

import androidx.compose.ui.state.ToggleableState
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

internal fun PathLabelContent(
    singleLabel: (String) -> String,
    multiLabel: (String) -> String,
): @Composable (List<String>, ToggleableState, Set<String>, Set<String>) -> Unit = { path, direction, _, _ ->
    if (path.isNotEmpty()) {
        // An empty path draws nothing, so first() here always has an element.
        val year = path.first()
        val text = when {
            path.size == 1 -> singleLabel(year)
            else -> multiLabel(year)
        }
        // Text draws at full opacity unless the state is Off, which draws it at 0.56 alpha.
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onSurface.copy(
                alpha = if (direction != ToggleableState.Off) 1f else 0.56f
            )
        )
    }
}

/*
 * Wraps content in a full-width Material card that is inset 16 dp on both sides. Inside it, a
 * column adds 8 dp above and below and puts spacing dp between its children, so the default of 0
 * sets them edge to edge.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** A full-width card of the progress screen, its children [spacing] dp apart. */
@Composable
fun SectionCard(spacing: Int = 0, shape: Shape = MaterialTheme.shapes.medium, content: @Composable ColumnScope.() -> Unit) {
    Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp), shape = shape) {
        // The caller's content runs directly in this column's scope, so its children follow the
        // spacedBy arrangement.
        Column(Modifier.padding(vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(spacing.dp), content = content)
    }
}

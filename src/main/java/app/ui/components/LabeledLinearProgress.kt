/*
 * Shows a progress bar with a row of two labels above it. Progress and label values come in as
 * lambdas and are read here. The label row spans the full width with its labels pushed to opposite
 * ends, and the bar below is rounded and drawn over its own background colour.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A linear bar over [backgroundColor] with the percent label on the left and the value label on
 * the right; [targetProgress] is where an animated [progress] is heading.
 */
@Composable
fun LabeledLinearProgress(
    progress: () -> Float,
    targetProgress: () -> Float,
    label: () -> String,
    color: Color,
    trackColor: Color,
    backgroundColor: Color,
    percentLabel: () -> String = { "" },
    labelColor: Color = Color.Unspecified,
    percentLabelColor: Color = Color.Unspecified,
) {
    // A 2 dp gap separates the label row from the bar.
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        // SpaceBetween pins the percent label to the left and the value label to the right. With
        // the default percentLabel the left text is empty, so only the value label shows, at the
        // right edge.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(percentLabel(), color = percentLabelColor, style = MaterialTheme.typography.labelSmall)
            Text(label(), color = labelColor, style = MaterialTheme.typography.labelSmall)
        }
        // The progress lambda is handed on unread. Clip comes before background, so the 8 dp
        // background is drawn with rounded 4 dp corners.
        LinearProgressIndicator(
            progress = progress,
            modifier = Modifier.fillMaxWidth().height(8.dp).clip(RoundedCornerShape(4.dp)).background(backgroundColor),
            color = color,
            trackColor = trackColor,
        )
    }
}

package app.icons.negative

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.ui.graphics.vector.ImageVector

/** The mark of a wrong answer. */
fun errorIcon(): ImageVector = Icons.Filled.Warning

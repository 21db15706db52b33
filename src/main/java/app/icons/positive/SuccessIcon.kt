package app.icons.positive

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.ui.graphics.vector.ImageVector

/** The mark of a right answer. */
fun successIcon(): ImageVector = Icons.Filled.CheckCircle

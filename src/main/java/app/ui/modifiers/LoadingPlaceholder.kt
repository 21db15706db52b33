package app.ui.modifiers

import androidx.compose.ui.Modifier
import com.google.accompanist.placeholder.material.placeholder

/**
 * Covers the content with the material placeholder shape while [visible] is true.
 */
fun Modifier.loadingPlaceholder(visible: Boolean): Modifier = placeholder(visible)

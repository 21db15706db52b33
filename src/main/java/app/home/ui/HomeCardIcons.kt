package app.home.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** The icons of a home card: its dismiss button (ComposableSingletons' close icon) and the link button that opens its URL. */
object HomeCardIcons {
    @Suppress("UNCHECKED_CAST")
    val dismissIcon: @Composable () -> Unit get() = ComposableSingletons.closeIconLambda as @Composable () -> Unit
    val buttonIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowForward, "") }
}

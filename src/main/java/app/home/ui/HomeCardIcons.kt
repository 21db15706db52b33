package app.home.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** The icons of a home card: its dismiss button ("close", as CloseIconContent) and the link button that opens its URL. */
object HomeCardIcons {
    val dismissIcon: @Composable () -> Unit = { Icon(Icons.Filled.Close, "close") }
    val buttonIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowForward, "") }
}

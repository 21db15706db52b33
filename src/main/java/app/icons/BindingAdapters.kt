package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons of the onboarding's buttons. */
object BindingAdapters {
    /** The back button's icon. */
    @JvmStatic
    fun getDefaultIcon(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
}

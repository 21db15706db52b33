package app.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

/** The title of a home card: Material 3's medium title. */
val CardTitleStyle: TextStyle = Typography().titleMedium

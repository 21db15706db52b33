package app.theme

import androidx.compose.ui.graphics.Color
import theme.AppTheme

/** The app's colours for single components, readable outside composition. */
object ThemeColors {
    val tapFeedback = TapFeedbackColors()
}

/** The hazard test's tap feedback banner: the app's correct and incorrect colours, white text. */
data class TapFeedbackColors(
    val correctBackground: Color = AppTheme.defaultColors.correct,
    val incorrectBackground: Color = AppTheme.defaultColors.incorrect,
    val correctContent: Color = Color.White,
    val incorrectContent: Color = Color.White,
)
